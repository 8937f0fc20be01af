package app.providers;

import emoji.picker.EmojiListKt;

/** Supplies the emojis the emoji panel offers (EmojiComposer.emojiSet is made from it on first use). */
public final class EmojiListSupplier implements h6.a_2 {
    /** The one kind the emoji panel makes (11). */
    public final int kind;

    public EmojiListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object d() {
        return EmojiListKt.EMOJIS;
    }
}
