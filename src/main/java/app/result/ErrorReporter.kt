/* Failed results with a message, as the session calls report them. */
package app.result

import io.openim.android.sdk.models.Message

object ErrorReporter {
    fun <T> failure(message: String): Result<T> = Result.failure(IllegalStateException(message))
}

object CallbackResult {
    /** The placeholder result of a send that has not been tried yet. */
    fun pending(message: String): Result<Message> = Result.failure(IllegalStateException(message))
}
