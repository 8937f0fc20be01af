package app.emoji;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The emoji images loaded so far, by key. */
public final class EmojiRegistry {
    public final Map<String, m0.h_2> bitmaps = new ConcurrentHashMap<>();
}
