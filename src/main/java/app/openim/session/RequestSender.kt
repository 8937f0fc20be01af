/*
 * Runs a request for a nonce and endpoint as either a first send or a resend, always on the
 * client's I/O context. The private resend flag, fixed by whichever constructor was used, picks
 * the task.
 */
package app.openim.session

import kotlinx.coroutines.withContext

internal class RequestSender private constructor(
    private val client: ApiClient,
    private val nonce: String,
    private val endpoint: String,
    private val refreshOnce: Boolean,
    private val resend: Boolean,
) {
    // The argument order selects which task runs on the client's context.
    constructor(client: ApiClient, refreshOnce: Boolean, nonce: String, endpoint: String) :
        this(client, nonce, endpoint, refreshOnce, false)

    /**
     * With nonce before refreshOnce, resend is true; the constructor taking refreshOnce first
     * leaves it false.
     */
    constructor(client: ApiClient, nonce: String, endpoint: String, refreshOnce: Boolean) :
        this(client, nonce, endpoint, refreshOnce, true)

    suspend operator fun invoke() = if (resend) {
        withContext(client.ioContext) { ResendRequestTask(client, nonce, endpoint, refreshOnce)() }
    } else {
        withContext(client.ioContext) { SendRequestTask(client, nonce, endpoint, refreshOnce)() }
    }
}
