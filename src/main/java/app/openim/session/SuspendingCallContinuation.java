/*
 * Continuation object for a suspending MessageSender.sendToUser call; when the awaited step
 * completes, it stores the result and re-enters that method with itself as the continuation.
 */
package app.openim.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.sync.Mutex;
import results.ResultBox;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public Object savedValue;
    public String savedUserId;
    public String savedContent;
    public Mutex savedMutex;
    public Object result;
    public int label;
    public final MessageSender owner;

    public SuspendingCallContinuation(MessageSender owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspending call that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters sendToUser with null arguments and this object. A suspension marker is
        // returned unchanged so the caller keeps waiting; any other value is wrapped in a Result.
        Object outcome = this.owner.sendToUser(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return ResultBox.box(outcome);
    }
}
