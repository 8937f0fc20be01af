/* A red packet to announce in a conversation, with where it was created. */
package app.sync

data class RedPacketRequest(
    val redPacketId: String,
    val chain: String,
    val netPacketId: String,
    val transactionHash: String,
    val memo: String,
)
