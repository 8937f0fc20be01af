package app.sync;

/** A banner that the chat shows: its text. */
public final class BannerState {
    public final String text;

    public BannerState(String text) {
        this.text = text;
    }
}
