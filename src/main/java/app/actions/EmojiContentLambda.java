package app.actions;

import app.components.Components;

/** The content of an emoji's button: the emoji as a text. */
public final class EmojiContentLambda implements h6.f_2 {
    public final String emoji;
    /** The one kind the emoji panel makes (5). */
    public final int kind;

    public EmojiContentLambda(String emoji, int kind) {
        this.emoji = emoji;
        this.kind = kind;
    }

    @Override
    public Object k(Object rowScope, Object composer, Object changed) {
        Components.text((T.q_2) composer, emoji);
        return T5.A_2.a;
    }
}
