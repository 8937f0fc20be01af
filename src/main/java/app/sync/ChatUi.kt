/* What the chat screen keeps about its user: the message they selected, and the name their own messages show. */
package app.sync

data class UserInfo(@JvmField val selectedId: String?)

data class ReplyInfo(@JvmField val displayName: String?)
