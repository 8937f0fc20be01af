/*
 * Extension functions on ChatViewModel submit an application request, publish it to the pending
 * list and then open its service conversation, report red packet events, cache red packet status
 * text, load wallet data and poll an order's status. The flows capture `generation` before each
 * suspending call and check the login state again afterwards, so a result that arrives after a
 * logout, an account switch or a generation change throws CancellationException or is dropped
 * instead of being written into state. confirmApplication calls refreshHistoryList, which ends in
 * openServiceSession.
 */
package app.chat2

import app.account.AccountRestrictionException
import app.account.FeatureAccount
import app.account.restrictedErrorCodes
import app.conversation.ui.ConversationTarget
import app.openim.session.ApiException
import app.openim.session.SessionClient
import app.sync.RedPacketStatusInfo
import kotlinx.coroutines.flow.update

@JvmField val finishedStatuses = setOf("已领取", "已领完", "已过期", "已退回")

internal suspend fun ChatViewModel.confirmApplication(
    sessionClient: SessionClient,
    requestKind: String,
    requestId: Long,
    type: String,
    targetAccount: ApplicationTarget,
    appAccount: FeatureAccount,
    historyToken: String,
) {
    // Captured once and compared after each suspension; any change to `generation` while the
    // request runs makes the later check fail.
    val expectedGeneration = generation
    if (!isSessionValid(appAccount, expectedGeneration)) throw kotlinx.coroutines.CancellationException()

    val pairCode = targetAccount.pairCode
    val request = sessionClient.submitRequest(
        requestId,
        requestKind,
        type,
        pairCode,
        historyToken,
    ).getOrElse { error ->
        throw if (error is ApiException && error.code in restrictedErrorCodes) {
            AccountRestrictionException(error.code.orEmpty())
        } else {
            error
        }
    }
    if (!isSessionValid(appAccount, expectedGeneration)) throw kotlinx.coroutines.CancellationException()
    // The reply must echo the same kind and id, come from source "user_request" and carry a
    // session id, or the call fails and asks for the same application to be retried.
    if (request.source != "user_request" || request.kind != requestKind || request.requestId != requestId || request.sessionId.isNullOrBlank()) {
        error("申请状态未确认，请重试同一申请")
    }

    val result = listOf(request)
    // Puts the confirmed request first and removes any older entry with the same id. For example,
    // [B, A] with request A becomes [A, B].
    val currentFailed = walletRequests.value.filterNot { it.id == request.id }
    walletRequests.value = result + currentFailed
    initialOrderId.value = request.id
    loadingFirstPage.value = false
    // Withdrawals don't open a customer service conversation.
    if (requestKind == "withdrawal") return

    // The request is already submitted here, so a failure to open the conversation is caught
    // rather than rethrown. The error is shown only while the session is still valid.
    runCatching {
        val destination = ConversationTarget(appAccount, request.id, request.sessionId)
        refreshHistoryList(destination, sessionClient)
    }.onFailure {
        if (isSessionValid(appAccount, expectedGeneration)) {
            showError(IllegalStateException("申请已提交；客服页面暂未打开，可从申请记录再次进入"))
        }
    }
}

/**
 * All four conditions must hold, and the generation must match exactly.
 */
internal fun ChatViewModel.isSessionValid(account: FeatureAccount, expectedGeneration: Long) =
    activeLoginAccount == account && isLoggedIn && sessionReady && generation == expectedGeneration

internal suspend fun ChatViewModel.refreshHistoryList(
    destination: ConversationTarget,
    sessionClient: SessionClient,
) {
    val expectedGeneration = generation
    if (!isDestinationSessionValid(destination, expectedGeneration)) throw kotlinx.coroutines.CancellationException()
    // A load failure is rethrown to the caller.
    val historyList = sessionClient.loadServiceSessions().getOrThrow()
    if (!isDestinationSessionValid(destination, expectedGeneration)) throw kotlinx.coroutines.CancellationException()
    // Both the session id and the account id must match. With no match it throws before storing
    // the list, so conversationHistoryList changes only when a destination is found.
    val history = historyList.find { it.sessionId == destination.sessionId && it.accountId == destination.account.accountId }
        ?: error("客服会话暂不可用，申请已保留")
    conversationHistoryList.value = historyList
    openServiceSession(history)
}

internal fun ChatViewModel.isDestinationSessionValid(destination: ConversationTarget, expectedGeneration: Long) =
    activeLoginAccount == destination.account && isLoggedIn && sessionReady && generation == expectedGeneration

internal fun ChatViewModel.reportRedPacketEvent(
    redPacketId: String,
    onStatus: (RedPacketStatusInfo) -> Unit,
) {
    // Does nothing when there is no current user, the user is not logged in, or the id is blank.
    val senderId = currentUserId.value ?: return
    if (!isLoggedIn || redPacketId.isBlank()) return
    val targetId = sessionId
    val expectedGeneration = generation
    // The key includes the session and generation, so counts and cached statuses start fresh for
    // each one. For example: "u1:42:3:rp9".
    val requestKey = "$senderId:$targetId:$expectedGeneration:$redPacketId"
    // The first call for a key gives 1, the next gives 2, and so on.
    val attemptCount = (statusRequestCounts[requestKey] ?: 0L) + 1
    statusRequestCounts[requestKey] = attemptCount
    val sessionClient = remoteSource.clientFor(senderId).getOrElse {
        showError(it)
        return
    }
    // Delivers any cached status at once, before the report action runs.
    lastStatuses[requestKey]?.let(onStatus)
    launchSafely(
        RedPacketReportAction(
            sessionClient,
            redPacketId,
            this,
            senderId,
            targetId,
            expectedGeneration,
            requestKey,
            attemptCount,
            onStatus,
            null,
        ),
    )
}

internal fun ChatViewModel.incrementRetryCount() {
    retryAttempts.value = retryAttempts.value + 1
}

internal fun ChatViewModel.updateStatusCache(
    senderId: String,
    status: RedPacketStatusInfo,
    ownerId: Long,
) {
    val request = status.request
    val statusText = describeStatus(status, senderId, request.senderId == senderId, ownerId).text
    // Transient texts are never cached.
    if (statusText == "正在加载" || statusText == "状态待确认") return
    val cacheKey = "$senderId:${request.id}"
    redPacketStatuses.update { statuses ->
        if (statuses[cacheKey] == statusText) return@update statuses
        // Removing the key and adding it again moves it to the end of the insertion-ordered map,
        // so recently updated entries survive the trim. At 501 entries, only the oldest one is
        // dropped.
        val next = statuses.minus(cacheKey).plus(cacheKey to statusText)
        if (next.size <= 500) {
            next
        } else {
            // Keep only the newest 500 entries.
            next.entries.drop(next.size - 500).associate { it.key to it.value }
        }
    }
}

internal suspend fun ChatViewModel.loadWalletState(
    accountId: String,
    actionVersion: Long,
    sessionVersion: Long,
    sessionClient: SessionClient,
) {
    // Rechecked before the first load and after each load, so every result is checked against the
    // versions and account before it is applied.
    checkWalletRequest(actionVersion, sessionVersion, accountId)
    val accountResult = sessionClient.loadWalletAccount()
    checkWalletRequest(actionVersion, sessionVersion, accountId)
    accountResult.onSuccess { account ->
        if (account.accountId != accountId) {
            showError(IllegalStateException("钱包账号状态未确认，请重新加载"))
            // This returns from loadWalletState itself and skips the request and income loads.
            // Failed loads are ignored, because only onSuccess is handled.
            return
        }
        walletSummary.value = account
    }
    val requestsResult = sessionClient.loadRequests()
    checkWalletRequest(actionVersion, sessionVersion, accountId)
    requestsResult.onSuccess {
        walletRequests.value = it
    }
    val incomeResult = sessionClient.loadIncomeRecords()
    checkWalletRequest(actionVersion, sessionVersion, accountId)
    incomeResult.onSuccess {
        chatIncomeRecords.value = it
    }
}

internal fun ChatViewModel.refreshIfLoggedIn() {
    if (isLoggedIn.not()) return
    launchSafely(RefreshAction(this, null))
}

internal suspend fun pollOrderStatus(
    sessionClient: SessionClient,
    ownerId: String,
    requestId: String,
): Boolean {
    // Up to three attempts, with exponential backoff between them.
    repeat(3) { attempt ->
        if (attempt > 0) kotlinx.coroutines.delay(1000L shl (attempt - 1))
        val request = sessionClient.fetchRequest(ownerId, requestId).getOrNull() ?: return@repeat
        if (request.status == "cancelled" || request.status == "expired") return true
    }
    // Reached when no attempt saw "cancelled" or "expired".
    return false
}
