package format;

/** Holds the media that a media sheet shows. */
public final class MediaHolder {
}
