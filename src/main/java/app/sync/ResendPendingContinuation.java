/*
 * Keeps the locals of a suspended resendPending call on CacheCleaner, so that the call can
 * continue where it stopped. Its fields hold two untyped values, a message, a long, the resumed
 * result and the step reached in label.
 */
package app.sync;

import app.history.StoredMessage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Suspended state of {@link CacheCleaner#resendPending}. */
public final class ResendPendingContinuation extends ContinuationImpl {
    public CacheCleaner owner;
    public Object accountId;
    public Object session;
    public StoredMessage message;
    public long dispatchedAt;
    public Object result;
    public int label;
    public final CacheCleaner repository;

    public ResendPendingContinuation(CacheCleaner repository, Continuation<Object> completion) {
        super(completion);
        this.repository = repository;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object newResult) {
        this.result = newResult;
        // Setting label's sign bit before re-entering lets resendPending tell a resume from a
        // fresh call; the low bits keep the step.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.resendPending(null, null, null, this);
    }
}
