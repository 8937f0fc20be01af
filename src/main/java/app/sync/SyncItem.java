package app.sync;

/** An item that a sync card shows. */
public final class SyncItem {
}
