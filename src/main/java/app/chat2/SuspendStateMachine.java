/*
 * Keeps the view model, message and two ints of a suspended MediaReleaser.releaseMedia call;
 * invokeSuspend stores the resumed result, sets the sign bit of label and re-enters releaseMedia
 * with this object.
 */
package app.chat2;

import app.sync.ChatMessage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public ChatViewModel viewModel;
    public ChatMessage message;
    public int uploadStopped;
    public int fileDeleted;
    public Object result;
    public int label;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaReleaser.releaseMedia(null, null, this);
    }
}
