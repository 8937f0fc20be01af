/* A member of a group, as the group's member list holds it; muted until muteEndTime (epoch millis, 0 when not muted). */
package data

data class GroupMemberEntity(@JvmField val userId: String, @JvmField val nickname: String,
    @JvmField val muteEndTime: Long)
