package app.sync;

/** Which side of a message the account is on: the one who sent it or the one who received it. */
public enum MessageDirection {
    SENDER,
    RECEIVER
}
