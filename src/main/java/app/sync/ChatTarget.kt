/* A row of the conversation list, and what a chat or contact entry is sorted by. */
package app.sync

interface ChatCallback {
    val sortName: String
}

data class ChatTarget(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val preview: String,
    @JvmField val unreadCount: Int,
    @JvmField val timestamp: Long,
    @JvmField val pinned: Boolean,
    @JvmField val hidden: Boolean,
    @JvmField val isGroup: Boolean,
    @JvmField val userId: String,
    @JvmField val groupId: String,
    @JvmField val paymentState: String? = null,
    @JvmField val messageId: String? = null,
) : ChatCallback, app.conversation.ui.ConversationItem {
    override val sortName: String get() = name

    /** The same conversation, opened at a message. */
    fun withMessage(messageId: String?): ChatTarget = copy(messageId = messageId)
}
