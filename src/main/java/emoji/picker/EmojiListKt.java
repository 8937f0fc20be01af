package emoji.picker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The emojis the picker offers, and the list of recently picked ones. The recent list is kept as one string, the
 * emojis joined by U+001F, the most recent first.
 */
public final class EmojiListKt {
    /** What the recent emojis are joined with. */
    public static final String SEPARATOR = "\u001f";

    /** How many recent emojis are kept: one line of the panel's grid (8 columns). */
    public static final int RECENT_LIMIT = 8;

    /** Every emoji the panel shows, in the order shown. */
    public static final List<String> EMOJIS = Arrays.asList(
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆",
            "😉", "😊", "😋", "😎", "😍", "😘", "🥰", "😗",
            "🙂", "🤗", "🤩", "🤔", "🤨", "😐", "😑", "😶",
            "🙄", "😏", "😣", "😥", "😮", "🤐", "😯", "😪",
            "😫", "😴", "😌", "😛", "😜", "😝", "🤤", "😒",
            "😓", "😔", "😕", "🙃", "🤑", "😲", "🙁", "😖",
            "😞", "😟", "😤", "😢", "😭", "😨", "😩", "🤯",
            "😬", "😰", "😱", "😳", "🤪", "😵", "😡", "😠",
            "😷", "🤒", "🤕", "🤢", "🤧", "😇", "🥳", "🥺",
            "👍", "👎", "👌", "👏", "🙏", "💪", "👋", "🤝",
            "💔", "💯", "🔥", "🎉", "🎁", "🌹", "🍺", "🧧");

    private EmojiListKt() {
    }

    /** The recent list raw with key put first: key is taken out of where it was, and only RECENT_LIMIT are kept. */
    public static String mergeRecent(String key, String raw) {
        List<String> merged = new ArrayList<>();
        merged.add(key);
        for (String emoji : raw.split(SEPARATOR)) {
            if (merged.size() == RECENT_LIMIT) {
                break;
            }
            if (!emoji.isEmpty() && !emoji.equals(key)) {
                merged.add(emoji);
            }
        }
        return String.join(SEPARATOR, merged);
    }
}
