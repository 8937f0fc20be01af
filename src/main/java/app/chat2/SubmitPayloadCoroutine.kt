/*
 * Sends the user's read mark (up to readAt) for the payload's conversation through the current conversation, and
 * does nothing if there is no conversation.
 */
package app.chat2

import app.history.ConversationRecord

suspend fun ChatViewModel.submitPayload(userId: String, payload: ConversationRecord, readAt: Long) {
    val target = currentConversation() ?: return
    target.send(readAt, userId, payload.id)
}
