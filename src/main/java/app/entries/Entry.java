package app.entries;

/** An entry of a group's list. */
public final class Entry {
}
