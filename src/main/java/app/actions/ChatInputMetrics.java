package app.actions;

/** The chat input's measures, in dp. */
public final class ChatInputMetrics {
    public static final float spacing = 8f;

    private ChatInputMetrics() {
    }
}
