package app.actions;

import app.sync.ChatTarget;

/** A row's open request (kind 2): the conversation is put in the pending state, which the screen opens. */
public final class ConnectionListener implements h6.c_2 {
    public final ChatTarget conversation;
    public final int kind;
    public final T.Y_2 pendingState;

    public ConnectionListener(ChatTarget conversation, int kind, T.Y_2 pendingState) {
        this.conversation = conversation;
        this.kind = kind;
        this.pendingState = pendingState;
    }

    @Override
    public Object c(Object value) {
        pendingState.setValue(conversation);
        return T5.A_2.a;
    }
}
