package app.actions;

import app.chat2.ChatViewModel;
import app.sync.ChatMessage;

/**
 * A callback of the screens: kind 17 runs its callback (a search) with no value of its own; kind 1 shows what a chat
 * row reports as the screen's notice; kind 2 saves the row's media where the user keeps files.
 */
public final class ActionCallback implements h6.a_2, app.functions.Block {
    public final int kind;
    public final h6.c_2 callback;
    public final Object owner;
    public final Object target;

    public ActionCallback(int kind, h6.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.owner = null;
        this.target = null;
    }

    public ActionCallback(Object owner, int kind, Object target) {
        this.kind = kind;
        this.callback = null;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public Object d() {
        return callback.c(T5.A_2.a);
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 1) {
            ((ChatViewModel) target).showNotice((String) value);
        } else {
            ((ChatViewModel) owner).exportMedia((ChatMessage) target);
        }
        return kotlin.Unit.INSTANCE;
    }
}
