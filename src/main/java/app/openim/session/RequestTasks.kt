/*
 * Nonce-keyed requests: the server does the work of one nonce once, and answers a resend of it with the receipt
 * of that first time. With refreshOnce, a request refused as unauthorised (401) is tried once more with the
 * account's refresh token.
 */
package app.openim.session

internal abstract class NonceRequestTask(
    private val client: ApiClient,
    private val nonce: String,
    private val endpoint: String,
    private val refreshOnce: Boolean,
    private val resend: Boolean,
) {
    suspend operator fun invoke(): RequestReceipt {
        val path = if (resend) "$endpoint?resend=1" else endpoint
        val body = client.json.encodeToString(RequestReceipt.serializer(), RequestReceipt(nonce, "submitted"))
        val response = try {
            client.request("POST", path, body)
        } catch (e: HttpStatusException) {
            if (e.code != 401 || !refreshOnce || client.refreshToken == null) throw e
            client.request("POST", path, body, refreshToken = client.refreshToken)
        }
        return client.json.decodeFromString(RequestReceipt.serializer(), response.body)
    }
}

internal class SendRequestTask(client: ApiClient, nonce: String, endpoint: String, refreshOnce: Boolean) :
    NonceRequestTask(client, nonce, endpoint, refreshOnce, false)

internal class ResendRequestTask(client: ApiClient, nonce: String, endpoint: String, refreshOnce: Boolean) :
    NonceRequestTask(client, nonce, endpoint, refreshOnce, true)
