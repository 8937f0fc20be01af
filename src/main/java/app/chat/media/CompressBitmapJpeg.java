/*
 * Runs as a two-argument suspend block that turns a captured Bitmap into JPEG bytes. l builds a
 * fresh instance through u with the scope and continuation, then calls w, which does the encoding
 * and maps any thrown error to a null result.
 */
package app.chat.media;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class CompressBitmapJpeg extends a6.i_2 implements h6.e_2 {
    public Object scope;
    public final Bitmap bitmap;

    public CompressBitmapJpeg(Bitmap bitmap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Object l(Object scopeObject, Object continuationObject) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeObject;
        return ((CompressBitmapJpeg) u((kotlin.coroutines.Continuation) continuationObject, coroutineScope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation u(kotlin.coroutines.Continuation continuation, Object obj) {
        // u always returns a new instance bound to the given continuation. The bitmap is shared
        // between instances, but each run gets its own fields.
        CompressBitmapJpeg compressBitmapJpeg = new CompressBitmapJpeg(this.bitmap, continuation);
        compressBitmapJpeg.scope = obj;
        return compressBitmapJpeg;
    }

    // Encodes the bitmap as JPEG; yields null when encoding fails.
    @Override
    public final Object w(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        Object result;
        try {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes;
            try {
                // The quality is 95 of 100. A false return from compress becomes an exception, so
                // the outer catch treats it like any other failure.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, byteArrayOutputStream)) {
                    throw new IllegalStateException("图片保存失败");
                }
                bytes = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // On failure the stream is closed with the pending throwable and then
                    // rethrown. The success path below closes it with null instead.
                    kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, th);
                    throw th2;
                }
            }
            kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, null);
            Intrinsics.checkNotNullExpressionValue(bytes, "use(...)");
            result = bytes;
        } catch (Throwable th) {
            // Any error, including the one thrown for a false compress, lands here as a wrapped
            // value. The kotlin.Result.Failure check below turns that value into null.
            result = kotlin.ResultKt.createFailure(th);
        }
        if (!(result instanceof kotlin.Result.Failure)) {
            return result;
        }
        return null;
    }
}
