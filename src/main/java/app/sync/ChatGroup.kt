/* The conversation open in the chat screen: its id, its name, its group (for a group chat) and its contact section. */
package app.sync

data class ChatGroup(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val groupId: String?,
    @JvmField val sectionKey: String?,
)
