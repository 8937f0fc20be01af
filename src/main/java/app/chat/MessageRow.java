package app.chat;

/** A chat message's row and the other rows of a chat. */
public final class MessageRow {
    private MessageRow() {
    }

    // ---- The chat screen's part ----

    // ---- The part that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Composables that the restart lambdas replay ----
}
