/* What the trailing end of the chat input row shows: the send button, or the "+" that opens the actions panel. */
package app.input;

public enum TrailingAction {
    SEND,
    ADD
}
