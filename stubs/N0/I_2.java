/* Stand-in for androidx.compose.ui.text.TextStyle under its minified name: a style with its font size in sp. */
package N0;

public final class I_2 {
    public final float fontSize;

    public I_2(float fontSize) {
        this.fontSize = fontSize;
    }
}
