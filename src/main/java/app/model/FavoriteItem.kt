/* A message that the account put into its favourites: where it came from and what it said. */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteItem(
    @JvmField val id: String,
    @JvmField val conversationId: String,
    @JvmField val messageId: String,
    @JvmField val sequence: Long,
    @JvmField val preview: String,
)
