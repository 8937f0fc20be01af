package app.sync;

/** How sync content is styled. */
public final class SyncStyle {
}
