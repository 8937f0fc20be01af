/* The messages pinned in a conversation, as the chat screen shows them and its rows look them up. */
package app.content

import kotlinx.serialization.Serializable

@Serializable
data class PinnedItem(
    @JvmField val id: String,
    @JvmField val messageId: String,
    @JvmField val remoteId: String? = null,
    @JvmField val localId: String? = null,
    @JvmField val preview: String = "",
)

data class PinnedList(@JvmField val items: List<PinnedItem>)
