/* An entry that opens by its text. */
package model;

public final class TextEntry {
    public final String text;

    public TextEntry(String text) {
        this.text = text;
    }
}
