package app.actions;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.chat2.ChatViewModel;
import app.conversation.ui.MediaCache;
import app.functions.Block;
import app.sync.ChatMessage;

/** A long press on a chat row: the conversation's read position moves up to the latest message, as far as shown. */
public final class ConversationSyncCursor implements Block {
    public final LazyItemScope scope;
    public final ChatViewModel viewModel;
    public final Context context;
    public final ChatMessage message;
    public final MediaCache mediaCache;

    public ConversationSyncCursor(LazyItemScope scope, ChatViewModel viewModel, Context context, ChatMessage message,
            MediaCache mediaCache) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.context = context;
        this.message = message;
        this.mediaCache = mediaCache;
    }

    @Override
    public Object invoke(Object press) {
        viewModel.clearUnread();
        viewModel.showNotice("已标记为已读");
        return kotlin.Unit.INSTANCE;
    }
}
