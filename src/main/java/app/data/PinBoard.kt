/* A group's pin board: the messages pinned in the group, in order, at a revision of the server's. */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class PinBoard(val groupId: String, val revision: Long = 0, val messageIds: List<String> = emptyList())
