/* What the server did to a message, to be applied here: its recall, by whom and at what server time. */
package app.sync

data class SendMessageRequest(
    val messageId: String,
    val senderId: String,
    val sentAt: String,
    val serverMessageId: String?,
    val conversationId: String,
)
