/*
 * Saves the view model and message of a suspended MediaReleaser.awaitPendingWork call;
 * invokeSuspend stores the result, sets label's sign bit and re-enters awaitPendingWork with this
 * object.
 */
package app.chat2;

import app.sync.ChatMessage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingWorkContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public ChatMessage message;
    public Object result;
    public int label;

    public PendingWorkContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaReleaser.awaitPendingWork(null, null, this);
    }
}
