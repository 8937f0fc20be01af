/*
 * Stand-in for material3's buttons under their merged minified name: i is TextButton and b FilledTonalButton, each a
 * clickable row of its content; f is IconButton, a clickable box of its content; c is Card, e HorizontalDivider and k
 * CardDefaults.cardColors.
 */
package P;

public final class V0_2 {
    private static final Object ROW_SCOPE = new w.l0_2() {
    };

    /** TextButton(onClick, modifier, enabled, ..., content). */
    public static void i(h6.a_2 onClick, f0.q_2 modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object contentPadding, Object interactionSource, h6.f_2 content, T.q_2 composer, int changed,
            int defaults) {
        f0.q_2 base = modifier != null ? modifier : f0.n_2.b;
        // Bit 2 of the defaults mask leaves enabled at its default, true.
        boolean on = (defaults & 4) != 0 || enabled;
        E0.LayoutNode.emit(composer, androidx.compose.foundation.a_2.e(base, on, null, null, onClick, 6),
                new C0.I_2(C0.I_2.ROW), () -> content.k(ROW_SCOPE, composer, 0));
    }

    /** FilledTonalButton(onClick, modifier, enabled, ..., content). */
    public static void b(h6.a_2 onClick, f0.q_2 modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object contentPadding, Object interactionSource, h6.f_2 content, T.q_2 composer, int changed,
            int defaults) {
        i(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer,
                changed, defaults);
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content). */
    public static void f(h6.a_2 onClick, f0.q_2 modifier, boolean enabled, Object colors, Object interactionSource,
            h6.e_2 content, T.q_2 composer, int changed, int defaults) {
        f0.q_2 base = modifier != null ? modifier : f0.n_2.b;
        // Bit 2 of the defaults mask leaves enabled at its default, true.
        boolean on = (defaults & 4) != 0 || enabled;
        E0.LayoutNode.emit(composer, androidx.compose.foundation.a_2.e(base, on, null, null, onClick, 6),
                new C0.I_2(C0.I_2.BOX), () -> content.l(composer, 0));
    }

    private static final w.w_2 COLUMN_SCOPE = new w.w_2() {
    };

    /** Card(modifier, shape, colors, elevation, border, content): a column of its content on the container colour. */
    public static void c(f0.q_2 modifier, Object shape, N colors, Object elevation, Object border, h6.f_2 content,
            T.q_2 composer, int changed, int defaults) {
        f0.q_2 base = modifier != null ? modifier : f0.n_2.b;
        E0.LayoutNode.emit(composer, base.then(new f0.q_2() {
            @Override
            public void applyTo(android.view.View view) {
                view.setBackgroundColor((int) colors.containerColor);
            }
        }), new C0.I_2(C0.I_2.COLUMN), () -> content.k(COLUMN_SCOPE, composer, 0));
    }

    /** HorizontalDivider(modifier, thickness, color): a line of the thickness across the width. */
    public static void e(f0.q_2 modifier, float thickness, long color, T.q_2 composer, int changed, int defaults) {
        f0.q_2 base = modifier != null ? modifier : f0.n_2.b;
        E0.LayoutNode.emit(composer, androidx.compose.foundation.layout.d_2.f(
                androidx.compose.foundation.layout.d_2.d(base, 1.0F), thickness).then(new f0.q_2() {
                    @Override
                    public void applyTo(android.view.View view) {
                        view.setBackgroundColor((int) color);
                    }
                }), new C0.I_2(C0.I_2.BOX), () -> {
                });
    }

    /** CardDefaults.cardColors(containerColor). */
    public static N k(long containerColor, T.q_2 composer) {
        return new N(containerColor);
    }
}
