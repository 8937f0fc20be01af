package app.chat2;

/** A file as a form holds it: its name, its type and its path. */
public final class FileMetadata {
    public final String name;
    public final String type;
    public final String path;

    public FileMetadata(String name, String type, String path) {
        this.name = name;
        this.type = type;
        this.path = path;
    }
}
