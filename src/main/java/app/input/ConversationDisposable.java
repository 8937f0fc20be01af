package app.input;

import app.chat2.ChatViewModel;

/**
 * A disposable effect's end: kind 4 releases the conversation that the screen held (its channel and pending loads)
 * once the screen is gone.
 */
public final class ConversationDisposable implements T.H_2 {
    private final String conversationId;
    private final int kind;
    private final ChatViewModel viewModel;

    public ConversationDisposable(String conversationId, int kind, ChatViewModel viewModel) {
        this.conversationId = conversationId;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void a() {
        if (kind == 4 && conversationId != null) {
            viewModel.releaseConversation(conversationId);
        }
    }
}
