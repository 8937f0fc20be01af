/*
 * Recalls a message on the server and, on success, syncs a SendMessageRequest stamped with the
 * server clock. On failure it maps known refusals to a user-facing error and hands anything else
 * to handleFailure.
 */
package app.chat2

import app.openim.session.ApiException
import app.sync.ChatMessage
import app.sync.SendMessageRequest
import java.time.Instant

internal suspend fun recallMessageCoroutine(
    viewModel: ChatViewModel,
    chatId: String,
    messageId: String,
    message: ChatMessage,
    conversationId: String
) {
    viewModel.remoteSource.recallMessage(chatId, messageId).onSuccess {
        // The senderId falls back to an empty string when the message has none. The sentAt value
        // is the server time rendered as an ISO-8601 instant.
        viewModel.syncMessage(
            SendMessageRequest(
                messageId = messageId,
                senderId = message.senderId ?: "",
                sentAt = Instant.ofEpochMilli(viewModel.remoteSource.serverTimeMillis()).toString(),
                serverMessageId = message.serverMessageId,
                conversationId = conversationId
            ),
            message.conversationId
        )
    }.onFailure { error ->
        val apiError = error as? ApiException
        val statusCode = apiError?.statusCode
        val errorCode = apiError?.errorCode
        // Known server refusals get a readable message, everything else goes to the generic handler
        val errorMessage = when {
            // The order of these cases matters: the non-removable code wins even alongside a 403
            // or 404 status.
            errorCode == "message_not_removable" -> "这类消息不能删除"
            statusCode == 403 || errorCode == "forbidden" -> "没有权限删除这条消息"
            statusCode == 404 || errorCode == "message_not_found" -> "消息不存在或已被删除"
            else -> null
        }
        if (errorMessage != null) {
            viewModel.errorMessage.value = errorMessage
        } else {
            viewModel.handleFailure(error)
        }
    }
}
