/* A click on a chat message's sender (kind 24): the sender's id goes into first, the flag into second. */
package app.actions;

import app.sync.ChatMessage;

public final class FlagAction implements h6.a_2 {
    private final int kind;
    private final ChatMessage message;
    private final T.Y_2 first;
    private final T.Y_2 second;
    private final boolean flag;

    public FlagAction(int kind, ChatMessage message, T.Y_2 first, T.Y_2 second, boolean flag) {
        this.kind = kind;
        this.message = message;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public Object d() {
        if (kind != 24) {
            throw new IllegalArgumentException("FlagAction kind " + kind);
        }
        first.setValue(message.senderId);
        second.setValue(flag);
        return T5.A_2.a;
    }
}
