/*
 * Keeps the time of the last run and the deferred job between calls; the scope given at
 * construction is the one deferred runs are scheduled on.
 */
package app.chat2;

import app.actions.RefreshAction;
import app.openim.session.ElapsedClock;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs the action at most once per interval; a call that comes too early is deferred until the
 * interval has passed, unless a deferred run is still pending.
 */
public final class DebouncedRefresher {
    public final Function0 clock;
    public final long intervalMillis;
    public Long lastRunAt;
    public kotlinx.coroutines.Job job;
    public final CoroutineScope scope;

    public DebouncedRefresher(CoroutineScope viewModelScope) {
        // ElapsedClock(2) supplies the readings that lastRunAt stores and the wait is computed
        // from.
        ElapsedClock elapsedClock = new ElapsedClock(2);
        this.scope = viewModelScope;
        this.intervalMillis = 120L;
        this.clock = elapsedClock;
    }

    public final void refreshIfDue(RefreshAction refreshAction) {
        kotlinx.coroutines.Job pending = this.job;
        // While a deferred run is still active, new calls are dropped rather than queued, so their
        // actions never run.
        if (pending != null && pending.isActive()) {
            return;
        }
        Long lastRun = this.lastRunAt;
        long waitMillis;
        if (lastRun != null) {
            // Wait equals last run plus interval minus now; last run 1000 and now 1050 give 1000 +
            // 120 - 1050 = 70, so the run is deferred by 70.
            waitMillis = lastRun.longValue() + this.intervalMillis - ((Number) this.clock.invoke()).longValue();
        } else {
            // The first call always runs at once.
            waitMillis = 0L;
        }
        if (waitMillis <= 0) {
            // lastRunAt is set before the action runs, so an action that throws still counts as a
            // run.
            this.lastRunAt = (Long) this.clock.invoke();
            refreshAction.invoke();
        } else {
            // lastRunAt is not updated on this path.
            this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedRefresh(waitMillis, this, refreshAction, null));
        }
    }
}
