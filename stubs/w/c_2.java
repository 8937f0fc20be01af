/* Stand-in for androidx.compose.foundation.layout.SpacerKt under its minified name: b is Spacer(modifier). */
package w;

public final class c_2 {
    public static void b(T.q_2 composer, f0.q_2 modifier) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.BOX), null);
    }
}
