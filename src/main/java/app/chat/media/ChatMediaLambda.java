/*
 * Stores a bitmap, a click handler, a callback and a changed mask so a composable call can be
 * replayed with a composer. Id 0 re-invokes ChatMediaView.render, and other ids call ChatMediaView.image with
 * the same arguments.
 */
package app.chat.media;

import android.graphics.Bitmap;

public final class ChatMediaLambda implements h6.e_2 {
    public final int $r8$classId;
    public final Bitmap $bitmap;
    public final h6.a_2 $onClick;
    public final h6.c_2 f$0;
    public final int f$1;

    public ChatMediaLambda(Bitmap bitmap, h6.a_2 onClick, h6.c_2 callback, int changed, int classId) {
        this.$r8$classId = classId;
        this.$bitmap = bitmap;
        this.$onClick = onClick;
        this.f$0 = callback;
        this.f$1 = changed;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        T.q_2 composer = (T.q_2) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0: {
                // Both branches pass the stored mask ORed with 1 through T.d_2.k0. The replayed
                // call therefore sees that bit set even when the original mask lacked it.
                int changedFlags = T.d_2.k0(this.f$1 | 1);
                ChatMediaView.render(this.$bitmap, this.$onClick, this.f$0, composer, changedFlags);
                return T5.A_2.a;
            }
            default: {
                int changedFlags = T.d_2.k0(this.f$1 | 1);
                ChatMediaView.image(this.$bitmap, this.$onClick, this.f$0, composer, changedFlags);
                return T5.A_2.a;
            }
        }
    }
}
