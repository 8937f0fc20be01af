/* Stand-in for androidx.compose.material3.SurfaceKt under its minified name: a is Surface, a box of its content. */
package P;

public final class X2_2 {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
    public static void a(f0.q_2 modifier, Object shape, long color, long contentColor, float tonalElevation,
            float shadowElevation, Object border, h6.e_2 content, T.q_2 composer, int changed, int defaults) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.BOX), () -> content.l(composer, 0));
    }
}
