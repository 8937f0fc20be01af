package app.chat2;

/** The panel shown under the composer. */
public enum DisplayMode {
    NONE,
    EMOJI,
    ACTIONS
}
