package app.chat.media;

/** A media item shown in a preview. */
public interface MediaPreview {
}
