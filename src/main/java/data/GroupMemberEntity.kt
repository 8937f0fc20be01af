/* A member of a group, as the group's member list holds it. */
package data

data class GroupMemberEntity(@JvmField val userId: String, @JvmField val nickname: String)
