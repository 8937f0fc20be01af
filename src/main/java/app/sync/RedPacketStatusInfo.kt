/* A red packet's status as the backend reports it: the packet (its id and sender) and where it stands. */
package app.sync

import kotlinx.serialization.Serializable

@Serializable
data class RedPacketInfo(@JvmField val id: String, @JvmField val senderId: String)

/** status is "available", "finished" (all claimed), "expired" or "refunded"; claimedByMe once this user claimed it. */
@Serializable
data class RedPacketStatusInfo(@JvmField val request: RedPacketInfo, @JvmField val status: String, @JvmField val claimedByMe: Boolean = false) : SyncEvent
