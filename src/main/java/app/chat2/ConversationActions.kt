/*
 * What the conversation list's actions run: the read mark a hidden conversation gets (SubmitPayloadCoroutine),
 * the open conversation's sender of read marks, and the red-packet request a row's payment state follows.
 */
package app.chat2

import app.history.ConversationRecord
import app.sync.ChatTarget
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Marks a conversation read up to readAt, once messaging is connected. */
class SubmitPayloadCoroutine(
    private val viewModel: ChatViewModel,
    private val userId: String,
    private val conversation: ChatTarget,
    private val readAt: Long,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.connectionStatus.map { it == ConnectionState.CONNECTED }
            .first(BooleanSuspendLambda(2, null) as suspend (Boolean) -> Boolean)
        viewModel.submitPayload(userId, ConversationRecord(conversation.id), readAt)
    }
}

/** Sends read marks for the signed-in user's conversations. */
class ConversationSender(private val viewModel: ChatViewModel) {
    /** Marks the conversation read (up to readAt); the list then shows it with nothing unread. */
    suspend fun send(readAt: Long, userId: String, conversationId: String) {
        val channel = viewModel.conversations.value.firstOrNull { it.id == conversationId } ?: return
        viewModel.openIm.markAsRead(channel).onFailure(viewModel::showError)
        viewModel.refreshConversations()
    }
}

/** A red packet sent into a conversation, whose state the conversation's row shows while it is open. */
data class RedPacketTarget(val conversationId: String, val redPacketId: String)
