/* Stand-in for androidx.compose.ui.semantics.SemanticsPropertiesKt: d sets the content description. */
package L0;

public final class t_2 {
    public static void d(j_2 receiver, String description) {
        receiver.contentDescription = description;
    }
}
