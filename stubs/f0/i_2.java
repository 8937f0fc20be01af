/* Stand-in for androidx.compose.ui.Alignment (a two-dimensional alignment) under its minified name, known by its name. */
package f0;

public final class i_2 {
    public final String name;

    public i_2(String name) {
        this.name = name;
    }
}
