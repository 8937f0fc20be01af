/*
 * Stand-in for androidx.compose.foundation's ScrollKt under its merged minified name: f is rememberScrollState and j
 * verticalScroll, kept and ignored (the plain views show everything).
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
}
