package app.actions;

import T.MutableState;
import app.sync.ChatMessage;

/**
 * Hands a chat row's message to the screen: kind 0 to be copied, kind 1 to be shared with another app, kind 2 to be
 * highlighted (or no longer, when it is).
 */
public final class ActionSetter implements kotlin.jvm.functions.Function0 {
    public final ChatMessage message;
    public final MutableState state;
    public final int kind;

    public ActionSetter(ChatMessage message, MutableState state, int kind) {
        this.message = message;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 2) {
            state.setValue(message.id.equals(state.getValue()) ? null : message.id);
        } else {
            state.setValue(message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
