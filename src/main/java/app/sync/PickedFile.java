package app.sync;

/** A file read for upload: its mime type and its bytes. */
public final class PickedFile {
    public final String mimeType;
    public final byte[] bytes;

    public PickedFile(String mimeType, byte[] bytes) {
        this.mimeType = mimeType;
        this.bytes = bytes;
    }
}
