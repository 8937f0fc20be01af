package emoji.composer;

/** The emoji picked in the composer. */
public interface EmojiSelection {
}
