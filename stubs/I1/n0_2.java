/*
 * Stand-in for androidx.compose.ui.text.input.TextFieldValue under its minified name: the text of a field and its
 * selection (start and end; the cursor when they are equal, at 0 unless given).
 */
package I1;

public final class n0_2 {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;

    public n0_2(String text) {
        this(text, 0, 0);
    }

    public n0_2(String text, int selectionStart, int selectionEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }
}
