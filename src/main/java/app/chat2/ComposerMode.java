package app.chat2;

/** The composer's input mode. */
public enum ComposerMode {
    TEXT,
    VOICE
}
