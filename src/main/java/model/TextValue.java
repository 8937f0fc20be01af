/* A text picked from a list, to be put into a field. */
package model;

public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
