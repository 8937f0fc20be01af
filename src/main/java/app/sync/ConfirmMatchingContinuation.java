/*
 * Holds the locals of a suspended confirmMatching call on CacheCleaner, so that the call can
 * continue where it stopped. Its fields keep two strings, a message, a count, two longs, the
 * resumed result and the step reached in label.
 */
package app.sync;

import app.history.StoredMessage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Suspended state of {@link CacheCleaner#confirmMatching}. */
public final class ConfirmMatchingContinuation extends ContinuationImpl {
    public CacheCleaner owner;
    public String accountId;
    public String errorCode;
    public Object session;
    public StoredMessage message;
    public int attempt;
    public long now;
    public long updatedAtEpochMillis;
    public Object result;
    public int label;
    public final CacheCleaner repository;

    public ConfirmMatchingContinuation(CacheCleaner repository, Continuation<Object> completion) {
        super(completion);
        this.repository = repository;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object newResult) {
        this.result = newResult;
        // Setting label's sign bit before re-entering lets confirmMatching tell a resume from a
        // fresh call; the low bits still hold the step.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.confirmMatching(0, 0L, this, null, null, null, null);
    }
}
