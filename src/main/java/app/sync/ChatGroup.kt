/*
 * The conversation open in the chat screen: its id, its name, its group (for a group chat), its contact section,
 * whether it is a group chat that this account owns, and the peer of a one-to-one chat; in the group list, a group.
 */
package app.sync

data class ChatGroup(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val groupId: String?,
    @JvmField val sectionKey: String?,
    @JvmField val isGroup: Boolean = false,
    @JvmField val isOwner: Boolean = false,
    @JvmField val peerId: String? = null,
    /** A group's avatar, and whether the account saved the group to its contacts (the group list's sections). */
    @JvmField val avatar: String? = null,
    @JvmField val inContacts: Boolean = false,
) {
    /** The conversation a group chat sends into; a one-to-one chat's is found through its peer. */
    val conversationId: String? get() = if (isGroup) id else null
}
