/*
 * What the chat screen keeps about its user: the message they selected, whether they own or manage the group, and the
 * name their own messages show.
 */
package app.sync

data class UserInfo @JvmOverloads constructor(
    @JvmField val selectedId: String?,
    @JvmField val isOwner: Boolean = false,
    @JvmField val isAdmin: Boolean = false,
)

data class ReplyInfo(@JvmField val displayName: String?)
