/*
 * The conversation open in the chat screen: its id, its name, its group (for a group chat), its contact section,
 * and whether it is a group chat that this account owns.
 */
package app.sync

data class ChatGroup(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val groupId: String?,
    @JvmField val sectionKey: String?,
    @JvmField val isGroup: Boolean = false,
    @JvmField val isOwner: Boolean = false,
)
