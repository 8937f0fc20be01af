package app.chat.media;

/** A media item of a chat: its name. */
public final class MediaItem {
    public final String name;

    public MediaItem(String name) {
        this.name = name;
    }
}
