/*
 * Suspend block that copies a captured bitmap and returns a downscaled result. l creates a fresh
 * instance via u and runs w on it.
 */
package app.chat.media;

import android.graphics.Bitmap;

import imaging.BitmapUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CopyBitmapDownscale extends a6.i_2 implements h6.e_2 {
    public final Bitmap bitmap;

    public CopyBitmapDownscale(Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Object l(Object scopeObject, Object continuationObject) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeObject;
        return ((CopyBitmapDownscale) u((kotlin.coroutines.Continuation) continuationObject, coroutineScope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation u(kotlin.coroutines.Continuation continuation, Object obj) {
        return new CopyBitmapDownscale(this.bitmap, continuation);
    }

    // Makes an ARGB_8888 copy of the bitmap and downscales it.
    @Override
    public final Object w(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Passing false makes the copy immutable. Only the copy is handed to scaleDown, never the
        // caller's bitmap, and the 1280 and 0 below go to scaleDown exactly as given.
        Bitmap bitmapCopy = this.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Intrinsics.checkNotNullExpressionValue(bitmapCopy, "copy(...)");
        return BitmapUtils.scaleDown(bitmapCopy, 1280, 0);
    }
}
