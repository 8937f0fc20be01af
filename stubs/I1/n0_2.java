/* Stand-in for androidx.compose.ui.text.input.TextFieldValue under its minified name: the text of a field. */
package I1;

public final class n0_2 {
    public final String text;

    public n0_2(String text) {
        this.text = text;
    }
}
