package app.chat.media;

/** The owner of an overlay's text actions: the primary and the secondary action, each taking the text. */
public final class ChatOverlayOwner {
    public final h6.c_2 primaryAction;
    public final h6.c_2 secondaryAction;

    public ChatOverlayOwner(h6.c_2 primaryAction, h6.c_2 secondaryAction) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
}
