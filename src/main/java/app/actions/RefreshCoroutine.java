/*
 * Coroutine body that runs CursorUtil.refreshCursor once on the captured ChatViewModel and returns
 * Unit.
 */
package app.actions;

import app.chat2.ChatViewModel;
import app.chat2.CursorUtil;

public final class RefreshCoroutine extends a6.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatViewModel store;

    public RefreshCoroutine(ChatViewModel store, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance through u with the completion argument and runs its
        // invokeSuspend with Unit directly. The body has no suspension point, so the refresh
        // finishes before invoke returns.
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) u((kotlin.coroutines.Continuation) completion, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation u(kotlin.coroutines.Continuation continuation, Object scope) {
        return new RefreshCoroutine(this.store, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes through CursorUtil.throwOnFailure before the refresh, the same
        // order SyncNewItems uses before reading its list.
        CursorUtil.throwOnFailure(result);
        CursorUtil.refreshCursor(this.store);
        return kotlin.Unit.INSTANCE;
    }
}
