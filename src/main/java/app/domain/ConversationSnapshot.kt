/* What the conversation cache keeps between starts: the conversation list, and how far each conversation was read. */
package app.domain

import app.openim.session.ChannelInfo
import app.openim.session.MessageKey
import kotlinx.serialization.Serializable

@Serializable
data class CachedConversation(
    val id: String,
    val userId: String,
    val groupId: String,
    val name: String,
    val unreadCount: Int,
    val isGroup: Boolean,
    val preview: String,
    val latestMsgSendTime: Long,
    val pinned: Boolean,
) {
    fun toChannel() = ChannelInfo(
        id, userId, groupId, name, unreadCount, isGroup, preview, latestMsgSendTime, "", MessageKey(0, "", ""), pinned, false,
    )

    companion object {
        fun of(channel: ChannelInfo) = CachedConversation(
            channel.id, channel.userId, channel.groupId, channel.name, channel.unreadCount, channel.isGroup,
            channel.preview, channel.latestMsgSendTime, channel.pinned,
        )
    }
}

@Serializable
data class ConversationSnapshot(val conversations: List<CachedConversation>)

/** The latest message of a conversation and how many of its messages were still unread. */
@Serializable
data class ReadMark(val seq: Int, val unreadCount: Int)
