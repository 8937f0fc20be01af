/* Stand-in for androidx.compose.ui.node.ComposeUiNode under its minified name: a is its Companion (see j_2). */
package E0;

public final class k_2 {
    public static final j_2 a = new j_2();
}
