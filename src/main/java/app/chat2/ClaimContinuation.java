/*
 * Keeps the view model, group, outgoing media and a string across suspensions of
 * MediaReleaser.claim; invokeSuspend saves the result, sets label's sign bit and calls claim again
 * with this object.
 */
package app.chat2;

import app.sync.ChatGroup;
import app.sync.OutgoingMedia;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClaimContinuation extends ContinuationImpl {
    public ChatViewModel viewModel;
    public ChatGroup group;
    public OutgoingMedia media;
    public String rowId;
    public Object result;
    public int label;

    public ClaimContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaReleaser.claim(null, null, null, this);
    }
}
