/* Stand-in for androidx.compose.ui.Alignment.Horizontal under its minified name, known by its name. */
package f0;

public final class g_2 {
    public final String name;

    public g_2(String name) {
        this.name = name;
    }
}
