package app.chat3;

import app.chat.ChatActions;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/** A load-more item's click: kind 0 reads older messages, any other kind the latest ones, on the list's scope. */
public final class LoadMoreAction implements h6.a_2 {
    public final CoroutineScope scope;
    public final ChatActions actions;
    public final int kind;

    public LoadMoreAction(CoroutineScope scope, ChatActions actions, int kind) {
        this.scope = scope;
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public Object d() {
        t6.G_2.A(scope, null, null, (kotlin.jvm.functions.Function2) (s, continuation) -> kind == 0
                ? actions.loadOlder((kotlin.coroutines.Continuation) continuation)
                : actions.loadNewer((kotlin.coroutines.Continuation) continuation), 3);
        return kotlin.Unit.INSTANCE;
    }
}
