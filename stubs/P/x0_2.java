/*
 * Stand-in for androidx.compose.material3.IconKt under its minified name: b is Icon(imageVector, contentDescription,
 * modifier, tint), a placeholder node that shows its content description.
 */
package P;

public final class x0_2 {
    public static void b(androidx.compose.ui.graphics.vector.ImageVector imageVector, String contentDescription,
            f0.q_2 modifier, long tint, T.q_2 composer, int changed, int defaults) {
        E0.LayoutNode.emit(composer, modifier, new C0.I_2(C0.I_2.BOX), null).text = contentDescription;
    }
}
