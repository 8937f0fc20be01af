/* How a chat row shows a message's sender: the name, the avatar's letter, and a badge for a sender who left the group. */
package emoji.composer

import app.sync.ChatController
import app.sync.ChatGroup
import app.sync.GroupMemberInfo

data class MessageDisplay(@JvmField val name: String?, @JvmField val avatar: String, @JvmField val badge: String?)

object MessageDisplayFactory {
    /**
     * In a group, the sender's name in the group, with the badge "已退群" when the sender is no longer a member; in a
     * one-to-one chat, the chat's name; the account's own messages (sender "me") show no name of their own.
     */
    @JvmStatic
    fun create(senderId: String, group: ChatGroup?, controller: ChatController?): MessageDisplay {
        if (senderId == "me") return MessageDisplay(null, "我", null)
        if (group != null && group.isGroup) {
            val member = findMember(senderId, controller?.members.orEmpty())
            val name = member?.name ?: senderId
            return MessageDisplay(name, name.take(1), if (member == null) "已退群" else null)
        }
        val name = group?.name ?: senderId
        return MessageDisplay(name, name.take(1), null)
    }

    /** The first member with the sender's id, or null. */
    @JvmStatic
    fun findMember(senderId: String, members: List<*>): GroupMemberInfo? =
        members.firstOrNull { (it as GroupMemberInfo).memberId == senderId } as GroupMemberInfo?
}
