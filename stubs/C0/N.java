/* Stand-in for androidx.compose.ui.layout.ContentScale under its minified name, known by its name. */
package C0;

public final class N {
    public final String name;

    public N(String name) {
        this.name = name;
    }
}
