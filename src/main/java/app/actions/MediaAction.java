package app.actions;

import app.chat2.ChatViewModel;
import app.sync.ChatMessage;

/** Kind 0 finds the chat row's media in the open chat's cache: the cached item, or null when none was fetched. */
public final class MediaAction implements kotlin.jvm.functions.Function0 {
    public final ChatViewModel viewModel;
    public final ChatMessage message;
    public final Object extra;
    public final int kind;

    public MediaAction(ChatViewModel viewModel, ChatMessage message, Object extra, int kind) {
        this.viewModel = viewModel;
        this.message = message;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return message.mediaReferenceId != null ? viewModel.mediaCache.cachedMedia().get(message.mediaReferenceId) : null;
    }
}
