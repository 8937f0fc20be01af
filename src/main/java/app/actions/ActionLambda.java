package app.actions;

import app.chat2.ChatViewModel;
import app.sync.ChatMessage;

/**
 * A chat row's actions on the view model: kind 0 fetches the message's original media into the cache, kind 1 sends
 * a failed message again, kind 2 puts the message into the favourites.
 */
public final class ActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final ChatMessage message;

    public ActionLambda(ChatViewModel viewModel, ChatMessage message, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.message = message;
    }

    public ActionLambda(ChatMessage message, ChatViewModel viewModel) {
        this(viewModel, message, 1);
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            viewModel.cacheOriginal(message);
        } else if (kind == 1) {
            viewModel.resend(message);
        } else {
            viewModel.favorite(message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
