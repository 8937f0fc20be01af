/*
 * Submits a conversation's file entries with the auth value through the view model's client.
 */
package app.chat2

suspend fun ChatViewModel.sendRequest(conversationID: String, body: MutableList<FileEntry>, auth: String): Result<TaskResult> {
    return client.submit(conversationID, auth, body)
}
