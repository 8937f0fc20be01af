/*
 * Waits out delayMillis as a coroutine, then stamps the refresher's lastRunAt with its clock's
 * reading and runs the action. l builds a fresh copy through u and starts it; w is the state
 * machine that both starts and resumes it.
 */
package app.chat2;

import app.actions.RefreshAction;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** A refresh that came too early: it waits out the rest of the interval, then runs and counts as the last run. */
public final class DelayedRefresh extends a6.i_2 implements h6.e_2 {
    private final long delayMillis;
    private final DebouncedRefresher refresher;
    private final RefreshAction action;
    /**
     * 0 before the delay is requested, 1 after, so a resumed call to w skips past the delay.
     */
    private int label;

    public DelayedRefresh(long delayMillis, DebouncedRefresher refresher, RefreshAction action, Continuation continuation) {
        super(2, continuation);
        this.delayMillis = delayMillis;
        this.refresher = refresher;
        this.action = action;
    }

    @Override
    public Object l(Object scope, Object completion) {
        return ((DelayedRefresh) u((Continuation) completion, scope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation u(Continuation completion, Object value) {
        return new DelayedRefresh(delayMillis, refresher, action, completion);
    }

    @Override
    public Object w(Object result) {
        if (label == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            label = 1;
            Object waited = DelayKt.delay(delayMillis, this);
            // On suspension w returns the marker and is called again at label 1, where a failed or
            // cancelled delay is rethrown instead of running the action.
            if (waited == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return waited;
            }
        } else {
            kotlin.ResultKt.throwOnFailure(result);
        }
        // The stamp is taken before the action runs.
        refresher.lastRunAt = (Long) refresher.clock.invoke();
        action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
