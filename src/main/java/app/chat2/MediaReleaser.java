package app.chat2;

/** The media of the open chat: releasing what was fetched or saved, and the composables that list it. */
public final class MediaReleaser {
    private MediaReleaser() {
    }

    // ---- The chat screen's part ----

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Composables that the restart lambdas replay ----
}
