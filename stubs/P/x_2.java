/*
 * Stand-in for material3's AppBarKt under its minified name: a is TopAppBar and c CenterAlignedTopAppBar, each a row
 * of the navigation icon, the title and the actions.
 */
package P;

public final class x_2 {
    private static final Object ROW_SCOPE = new Object();

    /** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, ...). */
    public static void a(b0.a_2 title, f0.q_2 modifier, b0.a_2 navigationIcon, b0.a_2 actions, float expandedHeight,
            Object windowInsets, Object colors, T.q_2 composer, int changed, int defaults) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.ROW), () -> {
            if (navigationIcon != null) {
                navigationIcon.l(composer, 0);
            }
            title.l(composer, 0);
            if (actions != null) {
                actions.k(ROW_SCOPE, composer, 0);
            }
        });
    }

    /** CenterAlignedTopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, ...). */
    public static void c(b0.a_2 title, f0.q_2 modifier, b0.a_2 navigationIcon, b0.a_2 actions, float expandedHeight,
            Object windowInsets, Object colors, T.q_2 composer, int changed, int defaults) {
        a(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, defaults);
    }
}
