/*
 * Opens the chat a favourite came from, but only if nothing changed since the block was made: the
 * view model must still show the same chat and user, and its session must belong to the same user
 * as the captured one. l makes a fresh instance through u with the given completion and runs its
 * body w at once. w does the checks, then asks a FavoriteSourceAction to open the source, and
 * calls opened only when that action returns true.
 */
package app.chat2;

import app.account.FeatureAccount;
import app.model.FavoriteItem;
import app.openim.session.SessionRef;
import kotlin.coroutines.Continuation;

/**
 * Opens a favourite from the chat: unless the account, the open chat or the sign-in changed meanwhile, the chat the
 * favourite came from is opened at its message, and opened is told.
 */
public final class OpenFavoriteBlock extends a6.i_2 implements h6.e_2 {
    private final SessionRef session;
    private final FeatureAccount account;
    private final FavoriteItem favorite;
    private final ChatViewModel viewModel;
    private final h6.a_2 opened;
    private final long chatId;
    private final long userId;

    public OpenFavoriteBlock(SessionRef session, FeatureAccount account, FavoriteItem favorite, ChatViewModel viewModel,
            h6.a_2 opened, long chatId, long userId, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.account = account;
        this.favorite = favorite;
        this.viewModel = viewModel;
        this.opened = opened;
        this.chatId = chatId;
        this.userId = userId;
    }

    @Override
    public Object l(Object scope, Object completion) {
        return ((OpenFavoriteBlock) u((Continuation) completion, scope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation u(Continuation completion, Object value) {
        // The value argument is ignored; each new instance carries the same captured fields and
        // only the completion differs.
        return new OpenFavoriteBlock(session, account, favorite, viewModel, opened, chatId, userId, completion);
    }

    @Override
    public Object w(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Compares the chat, user and session user captured at creation with the view model's
        // current ones; if any differs, the work ends with no effect and opened is never called.
        if (viewModel.chatId != chatId || viewModel.userId != userId
                || !session.getUserId().equals(viewModel.session.getUserId())) {
            return kotlin.Unit.INSTANCE;
        }
        FavoriteSourceAction source = new FavoriteSourceAction(viewModel, account,
                viewModel.conversationNumber(favorite.conversationId), favorite.sequence);
        // The conversation is passed as the number the view model maps favorite.conversationId to,
        // together with the favourite's sequence.
        if ((Boolean) source.invoke()) {
            opened.d();
        }
        return kotlin.Unit.INSTANCE;
    }
}
