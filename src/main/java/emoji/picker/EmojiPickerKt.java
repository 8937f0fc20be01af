package emoji.picker;

import emoji.composer.ContentLambda;

/** An emoji drawn on its own. */
public final class EmojiPickerKt {
    private EmojiPickerKt() {
    }

    /** Shows emoji as a text of the given size (a packed TextUnit) in modifier. */
    public static void EmojiPicker(Object emoji, f0.q_2 modifier, long size, T.q_2 composer, int changed, int defaults) {
        composer.b0(-1164206537);
        P.o3_2.b(String.valueOf(emoji), modifier, 0L, size, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null,
                null, composer, 0, 0, 0);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ContentLambda(emoji, modifier, size, changed, defaults, 0);
        }
    }
}
