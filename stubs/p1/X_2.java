/*
 * Stand-in for androidx.compose.foundation's ScrollKt under its merged minified name: f is rememberScrollState and j
 * verticalScroll, kept and ignored (the plain views show everything). An instance is also androidx.core's
 * WindowInsetsControllerCompat implementation over a decor view (V.a_2's l): g is setAppearanceLightNavigationBars.
 */
package p1;

public final class X_2 {
    private static final Object SCROLL_STATE = new Object();

    public static Object f(T.q_2 composer) {
        return SCROLL_STATE;
    }

    public static f0.q_2 j(f0.q_2 modifier, Object scrollState) {
        return modifier;
    }

    private final android.view.View decor;

    public X_2(android.view.View decor) {
        this.decor = decor;
    }

    public void g(boolean light) {
        flag(decor, android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    public static void flag(android.view.View decor, int flag, boolean on) {
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
