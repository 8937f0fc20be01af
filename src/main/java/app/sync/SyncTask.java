package app.sync;

/** A file that sync handles, by its path. */
public final class SyncTask {
    public final String path;

    public SyncTask(String path) {
        this.path = path;
    }
}
