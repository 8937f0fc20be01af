/*
 * Clears the outbox of the local store after a restart or a failure. resendPending sends a failed or pending
 * message again through the session; confirmMatching asks the server whether a message whose dispatch may have
 * gone through was stored, and settles it as sent or failed. Both are suspending calls written out as their
 * state machines over ResendPendingContinuation and ConfirmMatchingContinuation.
 */
package app.sync;

import app.history.MessageRecord;
import app.history.MessageStore;
import app.history.SendCallbackHandler;
import app.history.StoredMessage;
import app.openim.session.OpenImSdkSession;
import io.openim.android.sdk.models.Message;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.ResultBox;

public final class CacheCleaner implements SendCallbackHandler {
    private final MessageStore store;

    public CacheCleaner(MessageStore store) {
        this.store = store;
    }

    /**
     * suspend fun resendPending(accountId, localId, session): Boolean. Label 0 loads the row, label 1 resends
     * it when it is still waiting, and label 2 reports whether the resend went through; onSendSuccess and
     * onSendFailure have stored its outcome by then.
     */
    public Object resendPending(String accountId, String localId, OpenImSdkSession session, Continuation<?> completion) {
        ResendPendingContinuation frame;
        if (completion instanceof ResendPendingContinuation
                && (((ResendPendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResendPendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResendPendingContinuation(this, (Continuation<Object>) completion);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.owner = this;
                frame.accountId = accountId;
                frame.session = session;
                frame.label = 1;
                result = store.message(accountId, localId, frame);
                if (result == suspended) {
                    return suspended;
                }
                // The row was read at once: go on to the resend.
            case 1: {
                ResultKt.throwOnFailure(result);
                MessageRecord row = (MessageRecord) result;
                if (row == null || row.getState().equals("SENT") || row.getState().equals("RECEIVED")) {
                    return Boolean.FALSE;
                }
                frame.message = row;
                frame.dispatchedAt = System.currentTimeMillis();
                store.saveMessage(row.dispatching(frame.dispatchedAt));
                frame.label = 2;
                result = ((OpenImSdkSession) frame.session).resendMessage(row, this, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            case 2:
                ResultKt.throwOnFailure(result);
                return ResultBox.error(result) == null;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * suspend fun confirmMatching(attempt, now, accountId, localId, session, errorCode): Boolean. Label 0 loads
     * the row, label 1 looks it up on the server when its dispatch may have gone through, and label 2 settles
     * it: sent when the server has it, failed with errorCode when not.
     */
    public Object confirmMatching(int attempt, long now, Continuation<?> completion, String accountId, String localId,
            OpenImSdkSession session, String errorCode) {
        ConfirmMatchingContinuation frame;
        if (completion instanceof ConfirmMatchingContinuation
                && (((ConfirmMatchingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ConfirmMatchingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ConfirmMatchingContinuation(this, (Continuation<Object>) completion);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.owner = this;
                frame.accountId = accountId;
                frame.errorCode = errorCode;
                frame.session = session;
                frame.attempt = attempt;
                frame.now = now;
                frame.label = 1;
                result = store.message(accountId, localId, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 1: {
                ResultKt.throwOnFailure(result);
                MessageRecord row = (MessageRecord) result;
                if (row == null || !row.getDispatchMayHaveSucceeded()) {
                    return Boolean.FALSE;
                }
                frame.message = row;
                frame.updatedAtEpochMillis = row.getUpdatedAtEpochMillis();
                frame.label = 2;
                result = ((OpenImSdkSession) frame.session).findMessage(row, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                MessageRecord row = (MessageRecord) frame.message;
                Throwable error = ResultBox.error(result);
                if (error == null) {
                    store.saveMessage(row.delivered((Message) ResultBox.value(result), frame.now));
                    return Boolean.TRUE;
                }
                store.saveMessage(row.failed(frame.errorCode, frame.now));
                return Boolean.FALSE;
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    @Override
    public void onSendSuccess(StoredMessage stored, Message sent) {
        store.saveMessage(((MessageRecord) stored).delivered(sent, System.currentTimeMillis()));
    }

    @Override
    public void onSendFailure(StoredMessage stored, int code, String error) {
        store.saveMessage(((MessageRecord) stored).failed(String.valueOf(code), System.currentTimeMillis()));
    }
}
