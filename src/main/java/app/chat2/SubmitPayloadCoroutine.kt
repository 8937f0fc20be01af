/*
 * Sends the payload's id and job id to the current conversation, and does nothing if there is no
 * conversation.
 */
package app.chat2

import app.history.ConversationRecord

suspend fun ChatViewModel.submitPayload(jobId: String, payload: ConversationRecord, request: Long) {
    val target = currentConversation() ?: return
    target.send(request, jobId, payload.id)
}
