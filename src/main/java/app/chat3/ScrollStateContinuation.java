/*
 * Holds the state of a suspended observeChatScroll call: the messages, the list state and each
 * flag or counter it works with across resumes. On resume, w stores the result, sets the top bit
 * of label and calls observeChatScroll with null arguments and this continuation, so that call has
 * to restore everything from these fields.
 */
package app.chat3;

import emoji.composer.Continuations;

import java.util.List;

public final class ScrollStateContinuation extends a6.c_2 {
    public List messages;
    public x.v_2 listState;
    public T.Y_2 programmaticState;
    public T.d0_2 generationState;
    public T.Y_2 hintState;
    public T.Y_2 atLatestState;
    public T.d0_2 countState;
    public T.Y_2 positionState;
    public Object result;
    public int label;

    @Override
    public final Object w(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Continuations.observeChatScroll(null, null, null, null, null, null, null, null, null, false, this);
    }

    public ScrollStateContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
