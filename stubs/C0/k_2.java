/* Stand-in for androidx.compose.ui.layout.ContentScale.Companion under its minified name: a is Crop. */
package C0;

public final class k_2 {
    public static final N a = new N("Crop");
}
