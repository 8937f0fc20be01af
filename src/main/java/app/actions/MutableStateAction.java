package app.actions;

import T.MutableState;
import app.chat2.ChatViewModel;
import app.functions.Block;
import app.sync.ChatGroup;
import app.sync.ChatMessage;

/** Kind 7 pins the message it is given in the open conversation, or unpins it when it is pinned. */
public final class MutableStateAction implements Block {
    public final ChatViewModel viewModel;
    public final MutableState conversationState;
    public final int kind;

    public MutableStateAction(ChatViewModel viewModel, MutableState conversationState, int kind) {
        this.viewModel = viewModel;
        this.conversationState = conversationState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object message) {
        if (conversationState.getValue() instanceof ChatGroup) {
            viewModel.togglePin((ChatMessage) message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
