/*
 * Submits files to a conversation as a nonce-keyed request: the files are staged under a fresh nonce, then the
 * submission is sent; if sending fails on the way, it is resent under the same nonce, which the server runs once.
 */
package app.chat2

import app.openim.session.ApiClient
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

class ChatClient(private val api: ApiClient) {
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
