package app.model;

/** What content shows in its place while it loads, fails or is empty: its message. */
public final class ContentState {
    public final String message;

    public ContentState(String message) {
        this.message = message;
    }
}
