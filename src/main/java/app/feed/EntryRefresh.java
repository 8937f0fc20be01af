/*
 * A two-argument suspend block that refreshes one moment: l builds a fresh copy through u and
 * starts it with w. In w, a label counter sends the first run into entry.feed.refresh and ends on
 * any later resume.
 */
package app.feed;

import app.chat.MomentEntry;
import kotlin.coroutines.Continuation;

/** Loads one moment of the feed again. */
public final class EntryRefresh extends a6.i_2 implements h6.e_2 {
    private final MomentEntry entry;
    private int label;

    public EntryRefresh(MomentEntry entry, Continuation continuation) {
        super(2, continuation);
        this.entry = entry;
    }

    @Override
    public Object l(Object scope, Object completion) {
        return ((EntryRefresh) u((Continuation) completion, scope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation u(Continuation completion, Object value) {
        return new EntryRefresh(entry, completion);
    }

    @Override
    public Object w(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // label++ == 0 holds only on the first run, whose result from refresh is returned as is;
        // the run after a resume returns Unit.
        return label++ == 0 ? entry.feed.refresh(entry, this) : kotlin.Unit.INSTANCE;
    }
}
