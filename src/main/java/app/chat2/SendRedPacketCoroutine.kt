/*
 * Creates a red packet, checks that it is available, and sends it as a message on the channel. If
 * sending fails, the packet is refunded. A send only happens while the owner's current account and
 * account generation still match the values the caller captured. After a successful send, the
 * message is inserted locally and the account is refreshed under the same check.
 */
package app.chat2

import android.util.Log
import app.openim.session.ApiException
import app.openim.session.ChannelInfo
import app.openim.session.MessageChannel
import app.openim.session.SentMessage
import app.openim.session.SessionClient
import app.openim.session.RedPacketRecord
import app.util.resultFailure
import app.wallet.FeatureAccount
import app.wallet.RedPacketException

suspend fun SessionClient.sendRedPacket(
    packetType: String,
    recipientId: String,
    packetId: Long,
    totalCoins: Int,
    greeting: String,
    memo: String,
    target: String,
    owner: ChatViewModel,
    account: FeatureAccount,
    generation: Long,
    channel: MessageChannel,
    channelInfo: ChannelInfo,
) {
    // The "equal" type has its own creation call, and every other type is passed on to
    // createRedPacket.
    val created: Result<RedPacketRecord> = if (packetType == "equal") {
        createEqualRedPacket(recipientId, packetId, totalCoins, greeting, memo, target)
    } else {
        createRedPacket(recipientId, packetId, totalCoins, greeting, memo, target, packetType)
    }
    val createFailure = created.exceptionOrNull()
    if (createFailure != null) {
        if (createFailure is ApiException) {
            val code = createFailure.code
            // Only these two API codes become a RedPacketException, and any other failure is
            // rethrown unchanged.
            if (code in setOf("red_packet_cancelled", "red_packet_amount_limit")) {
                throw RedPacketException(code ?: "")
            }
        }
        throw createFailure
    }
    val packet: RedPacketRecord = created.getOrThrow()
    // A created packet must be "available", and "cancelled" and every other status are reported as
    // separate errors.
    if (packet.status == "cancelled") {
        throw RedPacketException("red_packet_cancelled")
    }
    if (packet.status != "available") {
        throw RedPacketException("red_packet_unavailable")
    }
    // If the account or its generation changed since the caller captured them, nothing is
    // dispatched, and the failure path below refunds the packet.
    val sendResult: Result<SentMessage> = if (currentAccount(owner) == account && owner.accountGeneration == generation) {
        channel.dispatch(channelInfo, packet)
    } else {
        resultFailure("account_changed_before_send")
    }
    if (sendResult.isFailure) {
        // The message could not be sent: give the balance back before failing.
        val reason = sendResult.exceptionOrNull()?.let { "${it.javaClass.simpleName}: ${it.message ?: ""}" } ?: "unknown"
        // The reason is capped at 200 characters before it is logged and passed to the refund.
        val shortReason = reason.take(200)
        runCatching {
            Log.w("DemoRedPacket", "send failed, refunding ${packet.id}: $shortReason")
        }
        val refunded = refundRedPacket(this, packet.id, shortReason)
        if (isSameAccount(owner, account, generation)) {
            runCatching { refreshAccount(this, owner, account, generation) }
        }
        // A successful refund is reported as a cancellation, and a failed refund throws an
        // IllegalStateException with a fixed message.
        throw if (refunded) {
            RedPacketException("red_packet_cancelled")
        } else {
            IllegalStateException("\u7ea2\u5305\u6d88\u606f\u53d1\u9001\u5931\u8d25\uff0c\u4f59\u989d\u9000\u56de\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458")
        }
    }
    // If the account has switched, the sent message is neither inserted nor refreshed for the new
    // account.
    if (!isSameAccount(owner, account, generation)) {
        return
    }
    val sent = sendResult.getOrThrow()
    owner.insertSentMessage(sent, channelInfo, AccountGuard(owner, account, generation))
    runCatching { refreshAccount(this, owner, account, generation) }
}
