package app.feature;

/** A pinned item of a chat. */
public final class PinnedItem {
}
