/*
 * Stand-in for androidx.compose.foundation.layout.SpacerKt under its merged minified name: b is Spacer(modifier); j and l
 * are the window insets paddings (navigationBarsPadding, imePadding), kept and ignored.
 */
package w;

public final class c_2 {
    public static void b(T.q_2 composer, f0.q_2 modifier) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.BOX), null);
    }

    public static f0.q_2 j(f0.q_2 modifier) {
        return modifier;
    }

    public static f0.q_2 l(f0.q_2 modifier) {
        return modifier;
    }
}
