/* A button's label text. */
package app.ui.profile;

public final class LabelSpec {
    public final String text;

    public LabelSpec(String text) {
        this.text = text;
    }
}
