/*
 * Submits files to a conversation as a nonce-keyed request: the files are staged under a fresh nonce, then the
 * submission is sent; if sending fails on the way, it is resent under the same nonce, which the server runs once.
 */
package app.chat2

import app.content.PinnedItem
import app.openim.session.ApiClient
import app.openim.session.withApiErrors
import kotlinx.serialization.builtins.ListSerializer
import app.openim.session.RequestSender
import java.io.IOException
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class FileEntry(val name: String, val url: String, val size: Long)

@Serializable
data class Submission(val nonce: String, val conversationId: String, val auth: String, val files: List<FileEntry>)

/** What a submission came to on the server. */
data class TaskResult(val nonce: String, val status: String)

class ChatClient(val api: ApiClient) {
    suspend fun submit(conversationId: String, auth: String, files: MutableList<FileEntry>): Result<TaskResult> = runCatching {
        val nonce = UUID.randomUUID().toString()
        val staged = Submission(nonce, conversationId, auth, files.toList())
        api.request("POST", "submissions", api.json.encodeToString(Submission.serializer(), staged))
        val endpoint = "submissions/${ApiClient.encodePathSegment(nonce)}"
        val receipt = try {
            RequestSender(api, true, nonce, endpoint)()
        } catch (e: IOException) {
            RequestSender(api, nonce, endpoint, true)()
        }
        TaskResult(receipt.nonce, receipt.status)
    }
}

/** The pins of a conversation and a message's recall, on the backend. */
suspend fun ChatClient.pins(conversationId: String): List<PinnedItem> = decodePins(api.request("GET", pinsPath(conversationId), null).body)

suspend fun ChatClient.pin(conversationId: String, item: PinnedItem): List<PinnedItem> =
    decodePins(api.request("POST", pinsPath(conversationId), api.json.encodeToString(PinnedItem.serializer(), item)).body)

suspend fun ChatClient.unpin(conversationId: String, pinId: String): List<PinnedItem> =
    decodePins(api.request("DELETE", pinsPath(conversationId) + "/" + ApiClient.encodePathSegment(pinId), null).body)

/** Recalls the message for everyone; the server's refusal comes back as an ApiException with its status and code. */
suspend fun ChatClient.recall(conversationId: String, messageId: String): Result<Unit> = runCatching {
    api.withApiErrors {
        request("POST", "conversations/${ApiClient.encodePathSegment(conversationId)}/messages/" +
            "${ApiClient.encodePathSegment(messageId)}/recall", "{}")
    }
    Unit
}

private fun pinsPath(conversationId: String) = "conversations/${ApiClient.encodePathSegment(conversationId)}/pins"

private fun ChatClient.decodePins(body: String): List<PinnedItem> =
    api.json.decodeFromString(ListSerializer(PinnedItem.serializer()), body)
