/*
 * Sending a red packet into a chat: the task that the send flow launches, the channel the packet's message goes out
 * on, and the checks that the account which paid for it is still the one signed in.
 */
package app.chat2

import app.account.FeatureAccount
import app.openim.session.ChannelInfo
import app.openim.session.MessageChannel
import app.openim.session.SessionClient
import app.openim.session.SessionRef
import kotlinx.coroutines.CancellationException

/** Holds while the account and the sign-in it started under are still current. */
class AccountGuard(private val viewModel: ChatViewModel, private val account: FeatureAccount, private val generation: Long) : () -> Boolean {
    override fun invoke() = isSameAccount(viewModel, account, generation)
}

fun currentAccount(viewModel: ChatViewModel): FeatureAccount? = viewModel.activeLoginAccount

fun isSameAccount(viewModel: ChatViewModel, account: FeatureAccount, generation: Long) =
    viewModel.activeLoginAccount == account && viewModel.generation == generation

/** Reads the wallet again after money moved, keeping it only for the same account. */
suspend fun refreshAccount(client: SessionClient, viewModel: ChatViewModel, account: FeatureAccount, generation: Long) {
    val summary = client.loadWalletAccount().getOrThrow()
    if (isSameAccount(viewModel, account, generation) && summary.accountId == account.accountId) viewModel.walletSummary.value = summary
}

/** Whether the backend gave the packet's money back. */
suspend fun refundRedPacket(client: SessionClient, redPacketId: String, reason: String): Boolean =
    client.returnRedPacket(redPacketId, reason).getOrDefault(false)

/**
 * Creates the red packet of totalCoins cents (random or equal shares) for the chat and sends its message to targetId;
 * what went wrong is shown, what was paid and not sent is refunded by the send.
 */
internal suspend fun sendRedPacketTask(
    chatId: String,
    client: SessionClient,
    targetId: String,
    packetId: Long,
    totalCoins: Int,
    packetType: String,
    greeting: String,
    senderName: String,
    viewModel: ChatViewModel,
    account: FeatureAccount,
    generation: Long,
    session: SessionRef,
    channelInfo: ChannelInfo,
) {
    try {
        client.sendRedPacket(packetType, targetId, packetId, totalCoins, greeting, greeting, chatId, viewModel, account, generation,
            MessageChannel(session), channelInfo)
        if (isSameAccount(viewModel, account, generation)) viewModel.showNotice("${senderName}的红包已发出")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (isSameAccount(viewModel, account, generation)) viewModel.showError(e)
    }
}

/**
 * Reads the statuses of the red packets in view, one after another, into the status cache; each id's claim on
 * readingStatusKeys is let go after, so that a later look reads it again unless it is finished.
 */
class SyncWork(
    private val ids: List<*>,
    private val viewModel: ChatViewModel,
    private val userId: String,
    private val sessionId: Long,
    private val generation: Long,
    private val client: SessionClient,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            for (id in ids.map { it as String }) {
                val status = client.fetchRedPacketStatus(id).getOrNull() ?: continue
                if (viewModel.generation != generation) return
                viewModel.updateStatusCache(userId, status, sessionId)
            }
        } finally {
            ids.forEach { viewModel.readingStatusKeys.remove("$userId:$sessionId:$generation:$it") }
        }
    }
}
