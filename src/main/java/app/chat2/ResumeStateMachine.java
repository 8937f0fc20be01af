/*
 * Holds the session client, two strings and two ints of a suspended
 * RedPacketFlowKt.pollOrderStatus call; invokeSuspend saves the result, sets the sign bit of label
 * and re-enters pollOrderStatus with this object.
 */
package app.chat2;

import app.openim.session.SessionClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStateMachine extends ContinuationImpl {
    public SessionClient sessionClient;
    public String ownerId;
    public String requestId;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public ResumeStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RedPacketFlowKt.pollOrderStatus(null, null, null, this);
    }
}
