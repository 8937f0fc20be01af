package app.actions;

import T.MutableState;
import app.chat2.ChatViewModel;
import app.sync.ChatMessage;

/** Asks to recall a chat row's message: the screen asks the user to confirm before the recall is sent. */
public final class MessageAction implements kotlin.jvm.functions.Function0 {
    public final ChatViewModel viewModel;
    public final ChatMessage message;
    public final MutableState revokeState;
    public final int kind;

    public MessageAction(ChatViewModel viewModel, ChatMessage message, MutableState revokeState, int kind) {
        this.viewModel = viewModel;
        this.message = message;
        this.revokeState = revokeState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        revokeState.setValue(message);
        return kotlin.Unit.INSTANCE;
    }
}
