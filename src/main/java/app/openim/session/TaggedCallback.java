/*
 * SDK callback that resumes with Unit for a group member change named by its operation, or with the
 * conversation that was looked up for a label. It serves callbacks of either value type.
 */
package app.openim.session;

import io.openim.android.sdk.listener.OnBase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import results.ResultBox;

@SuppressWarnings("unchecked")
public final class TaggedCallback implements OnBase<Object> {
    private final CancellableContinuation cont;
    private final String operation;
    private final boolean passValue;

    public TaggedCallback(CancellableContinuation cont, String operation) {
        this.cont = cont;
        this.operation = operation;
        this.passValue = false;
    }

    public TaggedCallback(String label, CancellableContinuation cont) {
        this.cont = cont;
        this.operation = label;
        this.passValue = true;
    }

    @Override
    public void onSuccess(Object data) {
        // The waiting coroutine expects a kotlin.Result, so the value is boxed as one.
        cont.resumeWith(ResultBox.box(passValue ? data : Unit.INSTANCE));
    }

    @Override
    public void onError(int code, String error) {
        cont.resumeWith(ResultBox.box(ResultKt.createFailure(
                new OpenImException(code, "OpenIM " + operation + " failed: " + error))));
    }
}
