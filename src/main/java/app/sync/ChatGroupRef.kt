/* A group that a group action is run on: its id and its name. */
package app.sync

data class ChatGroupRef(
    @JvmField val groupId: String,
    @JvmField val name: String,
)
