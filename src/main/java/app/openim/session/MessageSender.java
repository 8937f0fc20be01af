/*
 * Sends a text message to one user, one send at a time. sendToUser is a suspending call written out as its
 * state machine over SuspendingCallContinuation: label 0 takes the lock, label 1 hands the message to the SDK,
 * and label 2 lets the lock go and gives back the sent message, or a Result.Failure when the send failed.
 */
package app.openim.session;

import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class MessageSender {
    private final OpenImSdkSession session;
    private final Mutex mutex = MutexKt.Mutex(false);

    public MessageSender(OpenImSdkSession session) {
        this.session = session;
    }

    /** suspend fun sendToUser(userId: String, content: String): Result&lt;Message&gt;. */
    public Object sendToUser(String userId, String content, Continuation<?> completion) {
        SuspendingCallContinuation frame;
        if (completion instanceof SuspendingCallContinuation
                && (((SuspendingCallContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingCallContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingCallContinuation(this, completion);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (frame.label) {
            case 0:
                frame.savedUserId = userId;
                frame.savedContent = content;
                frame.savedMutex = mutex;
                frame.label = 1;
                if (mutex.lock(null, frame) == suspended) {
                    return suspended;
                }
                // The lock was free: go on to the send at once.
            case 1:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 2;
                send(frame);
                return suspended;
            case 2:
                // The SDK's answer: the stored message, or a failure that is handed back as the Result.
                Object outcome = frame.result;
                frame.savedMutex.unlock(null);
                return outcome;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private void send(SuspendingCallContinuation frame) {
        Continuation<Object> resume = (Continuation<Object>) IntrinsicsKt.intercepted(frame);
        try {
            session.ensureInitialized();
            Message message = session.getClient().messageManager.createTextMessage(frame.savedContent);
            session.getClient().messageManager.sendMessage(new OnMsgSendCallback() {
                @Override
                public void onSuccess(Message sent) {
                    resume.resumeWith(sent);
                }

                @Override
                public void onError(int code, String error) {
                    resume.resumeWith(ResultKt.createFailure(new OpenImException(code, error)));
                }
            }, message, MessageMapper.stripDashes(frame.savedUserId), null, MessageMapper.getOfflinePushInfo());
        } catch (RuntimeException e) {
            resume.resumeWith(ResultKt.createFailure(e));
        }
    }
}
