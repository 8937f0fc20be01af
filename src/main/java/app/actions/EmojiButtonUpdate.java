package app.actions;

import emoji.composer.EmojiComposer;

/** Restart block of EmojiComposer.emojiButton: reruns it with the emoji and click it was first called with. */
public final class EmojiButtonUpdate implements h6.e_2 {
    public final String emoji;
    public final h6.a_2 onClick;
    public final int changed;
    /** The one kind the emoji panel makes (1). */
    public final int kind;

    public EmojiButtonUpdate(String emoji, h6.a_2 onClick, int changed, int kind) {
        this.emoji = emoji;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object l(Object composer, Object changed) {
        EmojiComposer.emojiButton(emoji, onClick, (T.q_2) composer, T.d_2.k0(this.changed | 1));
        return T5.A_2.a;
    }
}
