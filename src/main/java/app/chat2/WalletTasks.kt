/*
 * The wallet's and red packets' work on the chat view model: the account's wallet client, reporting a red packet's
 * status, reloading the wallet, and binding the withdrawal address once the PIN was entered.
 */
package app.chat2

import app.account.FeatureAccount
import app.model.PinProof
import app.openim.session.ApiException
import app.openim.session.SessionClient
import app.openim.session.Withdrawal
import app.sync.RedPacketStatusInfo
import com.xindatong.android.XindatongApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** The account an application is made for, by its pairing code. */
data class ApplicationTarget(val pairCode: String?)

/** The text shown for a red packet's status. */
data class StatusLabel(val text: String)

/** The wallet client of a user; only the signed-in user has one. */
fun RemoteSource.clientFor(userId: String): Result<SessionClient> = runCatching {
    val app = XindatongApplication.instance()
    check(userId.isNotBlank() && userId == app.accountId()) { "钱包账号未登录" }
    SessionClient(app.apiClient(), userId)
}

/** Prepares a withdrawal for the account, guarded so that it acts only while the account is current; null without a wallet client. */
fun ChatViewModel.prepareWithdrawal(account: FeatureAccount, guard: () -> Any?): Withdrawal? =
    remoteSource.clientFor(account.accountId).getOrNull()?.let { Withdrawal(account, guard, it) }

/**
 * Asks for a red packet's status; the answer is kept for the request key and told to onStatus, unless a later ask
 * for the same key or another sign-in came in between.
 */
class RedPacketReportAction(
    private val client: SessionClient,
    private val redPacketId: String,
    private val viewModel: ChatViewModel,
    private val senderId: String,
    private val sessionId: Long,
    private val generation: Long,
    private val requestKey: String,
    private val attempt: Long,
    private val onStatus: (RedPacketStatusInfo) -> Unit,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = client.fetchRedPacketStatus(redPacketId).getOrThrow()
        if (viewModel.generation != generation || viewModel.statusRequestCounts[requestKey] != attempt) return
        viewModel.lastStatuses[requestKey] = status
        viewModel.updateStatusCache(senderId, status, sessionId)
        onStatus(status)
    }
}

/** Reloads the signed-in account's wallet; the wallet counts as open once its summary loaded. */
class RefreshAction(private val viewModel: ChatViewModel, private val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = viewModel.activeLoginAccount ?: return
        val client = viewModel.remoteSource.clientFor(account.accountId).getOrThrow()
        viewModel.walletVersion++
        viewModel.loadWalletState(account.accountId, viewModel.walletVersion, viewModel.generation, client)
        viewModel.walletEnabled = viewModel.walletSummary.value?.accountId == account.accountId
    }
}

/**
 * Binds the withdrawal address with the PIN entered for it. onBound runs on success; a refused PIN opens the pad again
 * with its error, another failure is shown; each only while the account is still the current one.
 */
class WithdrawalBlock(
    private val viewModel: ChatViewModel,
    private val account: FeatureAccount,
    private val payload: Withdrawal,
    private val address: String,
    private val onBound: h6.a_2,
    private val completion: Continuation<*>?,
) : suspend (PinProof) -> Unit {
    override suspend fun invoke(proof: PinProof) {
        viewModel.withdrawalPending.value = false
        viewModel.withdrawing.value = true
        try {
            payload.bindAddress(address, proof).getOrThrow()
            if (stillCurrent()) onBound.d()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!stillCurrent()) return
            val pad = CursorUtil.pinPad(viewModel)
            if ((e as? ApiException)?.code == "pin_invalid" && pad != null) {
                pad.verify(proof.purpose, proof.version, this)
                pad.setInput("", "支付密码错误，请重新输入", "")
            } else {
                viewModel.showError(e)
            }
        } finally {
            viewModel.withdrawing.value = false
        }
    }

    private fun stillCurrent() = viewModel.activeLoginAccount == account && payload.isCurrent()
}
