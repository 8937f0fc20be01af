/* The text colours a form is drawn with: its text and its labels. */
package c5;

public final class i_2 {
    public final long textPrimary;
    public final long textSecondary;

    public i_2(long textPrimary, long textSecondary) {
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
    }
}
