/* Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver: what a semantics block sets. */
package L0;

public class j_2 {
    public String contentDescription;
}
