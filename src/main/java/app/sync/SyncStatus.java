package app.sync;

/** Whether sync is on. */
public final class SyncStatus {
    public final Boolean enabled;

    public SyncStatus(Boolean enabled) {
        this.enabled = enabled;
    }
}
