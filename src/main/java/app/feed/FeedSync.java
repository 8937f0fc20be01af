package app.feed;

import app.chat.MomentFeedStore;
import kotlin.coroutines.Continuation;

/** Loads the moments feed again. */
public final class FeedSync extends a6.i_2 implements h6.e_2 {
    private final MomentFeedStore store;
    private int label;

    public FeedSync(MomentFeedStore store, Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public Object l(Object scope, Object completion) {
        return ((FeedSync) u((Continuation) completion, scope)).w(kotlin.Unit.INSTANCE);
    }

    @Override
    public Continuation u(Continuation completion, Object value) {
        return new FeedSync(store, completion);
    }

    @Override
    public Object w(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The one suspending call: its result (Unit or COROUTINE_SUSPENDED) is this block's; a resume ends it.
        return label++ == 0 ? store.sync(this) : kotlin.Unit.INSTANCE;
    }
}
