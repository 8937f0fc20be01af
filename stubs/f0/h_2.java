/* Stand-in for androidx.compose.ui.Alignment.Vertical under its minified name, known by its name. */
package f0;

public final class h_2 {
    public final String name;

    public h_2(String name) {
        this.name = name;
    }
}
