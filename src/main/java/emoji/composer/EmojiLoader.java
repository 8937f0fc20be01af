package emoji.composer;

import app.emoji.EmojiRegistry;

/** Keeps the emoji images that were decoded, so each is decoded once. */
public final class EmojiLoader {
    public static final EmojiRegistry registry = new EmojiRegistry();

    private EmojiLoader() {
    }

    public static void load(String key, m0.h_2 bitmap) {
        registry.bitmaps.put(key, bitmap);
    }
}
