/* A member picked in the mention list, and whether the mention goes out at once. */
package emoji.composer

import app.sync.GroupMemberInfo

data class MentionResult(@JvmField val member: GroupMemberInfo, @JvmField val shouldSend: Boolean)
