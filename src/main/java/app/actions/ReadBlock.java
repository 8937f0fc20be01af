/* Composable contents drawn in one colour. Kind 0 is the notice card's icon. */
package app.actions;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ReadBlock implements h6.e_2 {
    /** The notice icon: a megaphone. */
    static final ImageVector NOTICE = new ImageVector("Campaign");

    public final long color;
    public final int kind;

    public ReadBlock(long color, int kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final Object l(Object composerArg, Object changed) {
        T.q_2 composer = (T.q_2) composerArg;
        if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
            composer.T();
        } else {
            P.x0_2.b(NOTICE, null, androidx.compose.foundation.layout.d_2.l(f0.n_2.b, 16), this.color, composer, 48, 0);
        }
        return T5.A_2.a;
    }
}
