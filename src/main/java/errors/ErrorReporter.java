/*
 * Resumes an SDK callback's waiting coroutine with a kotlin.Result: resume hands a raw result (a value, or a
 * failure that CursorUtil.wrapError or failure made) to the continuation as the Result it waits for.
 */
package errors;

import kotlinx.coroutines.CancellableContinuation;
import results.ResultBox;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Resumes the continuation, which waits for a Result, with the Result of rawResult. */
    public static void resume(Object rawResult, CancellableContinuation continuation) {
        continuation.resumeWith(ResultBox.box(rawResult));
    }

    /** A raw failed result with an IllegalStateException of message. */
    public static Object failure(String message) {
        return kotlin.ResultKt.createFailure(new IllegalStateException(message));
    }
}
