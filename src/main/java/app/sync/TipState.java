package app.sync;

/** A tip that the chat shows: its text. */
public final class TipState {
    public final String text;

    public TipState(String text) {
        this.text = text;
    }
}
