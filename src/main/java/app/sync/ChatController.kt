/* A group chat's members, as the chat screen and its mentions look senders up in them. */
package app.sync

import app.model.Member

/** A member of a group chat: its account id and the name it has in the group. */
class GroupMemberInfo(@JvmField val memberId: String, @JvmField val name: String?) : Member(memberId, name, null)

/**
 * A group chat's members and its mute settings: muteMode off, always or scheduled (null when unknown, then muted says
 * whether all are muted), the schedule's weekdays (bit 0 Monday) and its start and end hours; text is the group's
 * notice (its announcement).
 */
class ChatController @JvmOverloads constructor(
    @JvmField val groupId: String,
    @JvmField val members: List<GroupMemberInfo>,
    @JvmField val muteMode: String? = null,
    @JvmField val muted: Boolean = false,
    @JvmField val weekdayMask: Int = 127,
    @JvmField val startHour: Int? = null,
    @JvmField val endHour: Int? = null,
    @JvmField val text: String? = null,
)
