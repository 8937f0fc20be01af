/*
 * Stores a bitmap, a click handler, a callback and a changed mask so a composable call can be
 * replayed with a composer. Id 0 re-invokes ChatMediaView.render, and other ids call ChatMediaView.image with
 * the same arguments.
 */
package app.chat.media;

import android.graphics.Bitmap;

public final class ChatMediaLambda implements h6.e_2 {
    public final int kind;
    public final Bitmap bitmap;
    public final h6.a_2 onClick;
    public final h6.c_2 callback;
    public final int changed;

    public ChatMediaLambda(Bitmap bitmap, h6.a_2 onClick, h6.c_2 callback, int changed, int kind) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.onClick = onClick;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object l(Object composerObject, Object changedObject) {
        T.q_2 composer = (T.q_2) composerObject;
        ((Integer) changedObject).intValue();
        switch (this.kind) {
            case 0: {
                // Both branches pass the stored mask ORed with 1 through T.d_2.k0. The replayed
                // call therefore sees that bit set even when the original mask lacked it.
                int changedFlags = T.d_2.k0(this.changed | 1);
                ChatMediaView.render(this.bitmap, this.onClick, this.callback, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changedFlags = T.d_2.k0(this.changed | 1);
                ChatMediaView.image(this.bitmap, this.onClick, this.callback, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
