/*
 * Bound function reference whose invoke calls CursorUtil.openFavoriteSource with the view model,
 * account, session id and local message id captured at construction, and boxes the Boolean it
 * returns.
 */
package app.chat2;

import app.account.FeatureAccount;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FavoriteSourceAction extends FunctionReferenceImpl implements Function0 {
    public final ChatViewModel viewModel;
    public final FeatureAccount account;
    public final long sessionId;
    public final long messageLocalId;

    public FavoriteSourceAction(ChatViewModel viewModel, FeatureAccount account, long sessionId, long messageLocalId) {
        // The name and signature strings describe the referenced function for reflection; invoke
        // does not read them.
        super(0, CursorUtil.class, "currentNavigation", "openFavoriteSource$currentNavigation(Lcom/exampleapp/android/ui/AppViewModel;Lcom/exampleapp/android/domain/feature/FeatureAccount;JJ)Z", 0);
        this.viewModel = viewModel;
        this.account = account;
        this.sessionId = sessionId;
        this.messageLocalId = messageLocalId;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(CursorUtil.openFavoriteSource(this.viewModel, this.account, this.sessionId, this.messageLocalId));
    }
}
