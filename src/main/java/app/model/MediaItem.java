/* A media message's item as its preview shows it: its type ("image", "video"). */
package app.model;

public final class MediaItem {
    public final String type;

    public MediaItem(String type) {
        this.type = type;
    }
}
