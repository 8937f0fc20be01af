/* A group chat's members, as the chat screen and its mentions look senders up in them. */
package app.sync

import app.model.Member

/** A member of a group chat: its account id and the name it has in the group. */
class GroupMemberInfo(@JvmField val memberId: String, @JvmField val name: String?) : Member(memberId, name, null)

class ChatController(@JvmField val groupId: String, @JvmField val members: List<GroupMemberInfo>)
