/*
 * Composable content lambdas that draw text in the theme's colours. The constructor (text, colors)
 * sets kind 0, a single text in textColor. The constructor (colors, text) sets kind 1, a padded
 * column with a fixed caption above the text value. Argument order alone picks the kind, so
 * swapping the two arguments changes what is drawn. l receives the composer and the changed
 * bitmask, and both kinds call T instead of drawing when the mask's low two bits equal 2 and D
 * returns true.
 */
package screens;

import P.N3_2;
import P.O3_2;
import P.o3_2;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableLabel implements h6.e_2 {
    public final int kind;
    public final app.ui.theme.AppColors colors;
    public final String text;

    public ComposableLabel(String text, app.ui.theme.AppColors colors) {
        this.kind = 0;
        this.text = text;
        this.colors = colors;
    }

    public ComposableLabel(app.ui.theme.AppColors colors, String text) {
        this.kind = 1;
        this.colors = colors;
        this.text = text;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        app.ui.theme.AppColors colors = this.colors;
        String text = this.text;
        switch (this.kind) {
            case 0:
                T.q_2 composer = (T.q_2) composerObj;
                int changed = ((Number) changedObj).intValue();
                if ((changed & 3) == 2 && composer.D()) {
                    composer.T();
                } else {
                    long color = colors.text;
                    o3_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return kotlin.Unit.INSTANCE;
            default:
                T.q_2 composer2 = (T.q_2) composerObj;
                int changed2 = ((Number) changedObj).intValue();
                if ((changed2 & 3) == 2 && composer2.D()) {
                    composer2.T();
                } else {
                    // Padded column: the address caption above the address value
                    f0.q_2 paddedModifier = androidx.compose.foundation.layout.a_2.l(f0.n_2.b, 16);
                    w.v_2 measurePolicy = w.t_2.a(w.l_2.g(4), f0.b_2.w, composer2, 6);
                    int compositeKey = composer2.P;
                    T.j0_2 localMap = composer2.n();
                    f0.q_2 materializedModifier = f0.a_2.d(composer2, paddedModifier);
                    E0.k_2.a.getClass();
                    E0.i_2 nodeFactory = E0.j_2.b;
                    // Checks that the composer's applier field is a T.e_2 before a node is
                    // emitted; otherwise T.d_2.O is called and null is thrown.
                    if (!(composer2.a instanceof T.e_2)) {
                        T.d_2.O();
                        throw null;
                    }
                    composer2.d0();
                    // The node is created from nodeFactory only when O is true; otherwise m0 is
                    // called instead.
                    if (composer2.O) {
                        composer2.m(nodeFactory);
                    } else {
                        composer2.m0();
                    }
                    T.d_2.g0(composer2, E0.j_2.f, measurePolicy);
                    T.d_2.g0(composer2, E0.j_2.e, localMap);
                    E0.h_2 setCompositeKey = E0.j_2.g;
                    // The composite key is written again only when O is true or the stored value
                    // differs from compositeKey, so an unchanged key is not rewritten.
                    if (composer2.O || !Intrinsics.areEqual(composer2.O(), Integer.valueOf(compositeKey))) {
                        n.i_2.o(compositeKey, composer2, compositeKey, setCompositeKey);
                    }
                    T.d_2.g0(composer2, E0.j_2.d, materializedModifier);
                    // The caption uses the theme's style l. The value takes style k, copied
                    // through N0.I_2.a with only fontWeight changed to S0.r_2.c.
                    N0.I_2 captionStyle = ((N3_2) composer2.l(O3_2.a)).l;
                    o3_2.b("\u5f53\u524d\u5730\u5740", null, colors.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer2, 6, 0, 65530);
                    N0.I_2 baseStyle = ((N3_2) composer2.l(O3_2.a)).k;
                    S0.k_2 fontWeight = S0.k_2.n_3;
                    N0.I_2 valueStyle = N0.I_2.a(baseStyle, 0L, 0L, null, fontWeight, null, 0L, null, 0, 0L, null, null, 16777183);
                    o3_2.b(text, null, colors.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle, composer2, 0, 0, 65530);
                    // Called after both texts are emitted, closing the node that was set up after
                    // d0.
                    composer2.q(true);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
