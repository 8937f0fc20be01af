package recompose;

import app.chat.media.ChatComposeHost;

/** Replays ChatComposeHost.attachToActivityContent with its content (tag 8 from the inline path, 9 from the overlay path). */
public final class RecomposeBlock implements h6.e_2 {
    private final b0.a_2 content;
    private final int changed;
    private final int tag;

    public RecomposeBlock(b0.a_2 content, int changed, int tag) {
        this.content = content;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object l(Object composer, Object changedArg) {
        ChatComposeHost.attachToActivityContent(content, (T.q_2) composer, T.d_2.k0(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
