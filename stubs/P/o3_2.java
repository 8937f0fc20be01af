/* Stand-in for androidx.compose.material3.TextKt: b is Text, which emits a node that shows the text. */
package P;

public final class o3_2 {
    public static void b(String text, f0.q_2 modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            Object fontFamily, long letterSpacing, Object textDecoration, Object textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, h6.c_2 onTextLayout, Object style,
            T.q_2 composer, int changed, int changed1, int defaults) {
        E0.LayoutNode.emit(composer, modifier, null, null).text = text;
    }
}
