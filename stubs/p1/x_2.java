/* Stand-in for androidx.compose.foundation.ImageKt under its minified name: b is Image(bitmap, description, ...), a placeholder node that shows its description. */
package p1;

public final class x_2 {
    public static void b(m0.h_2 bitmap, String contentDescription, f0.q_2 modifier, f0.i_2 alignment,
            C0.N contentScale, T.q_2 composer, int changed, int defaults) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.BOX), null).text = contentDescription;
    }
}
