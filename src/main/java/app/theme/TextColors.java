/* The text colours a form is drawn with: its text and its labels. */
package app.theme;

public final class TextColors {
    public final long textPrimary;
    public final long textSecondary;

    public TextColors(long textPrimary, long textSecondary) {
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
    }
}
