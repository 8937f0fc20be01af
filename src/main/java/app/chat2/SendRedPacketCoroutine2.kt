/*
 * Prepares and launches a red packet send, and separately refreshes group state, member list and
 * conversations into view model flows. Both functions capture the account and generation, and
 * throw CancellationException after each suspending step if login, foreground or generation no
 * longer match. This stops work for a stale session. The send path validates group state, requires
 * a connected channel, resolves a target id, then runs sendRedPacketTask and waits for it.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun sendRedPacketCoroutine2(
    service2: app.chat2.ChatViewModel,
    redPacket2: app.sync.ChatGroup,
    user2: app.account.FeatureAccount,
    client: app.openim.session.SessionClient,
    chatId: String,
    sessionId: Long,
    type: Int,
    tag: String,
    senderName: String,
    token: String
) {
    val generationAtStart = service2.generation
    // The flow is only valid while the same account is logged in, in the foreground and in the same generation
    fun isCurrent(): Boolean {
        return service2.accountOf() == user2 && service2.isLoggedIn() && service2.isForeground && service2.generation == generationAtStart
    }
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()

    if (redPacket2.isGroup) {
        // For a group, a non-null result of resolveTitle passed through buildSignedToken is
        // treated as an error text and aborts the send.
        service2.resolveTitle(redPacket2)?.let(service2::buildSignedToken)?.let { error ->
            throw IllegalStateException(error)
        }
    }
    if (redPacket2.isGroup && !service2.applyConversation(redPacket2, persist = false)) {
        throw IllegalStateException("群聊状态正在更新，红包未发送，余额未扣除")
    }
    val lookup = service2.accountsByName[redPacket2.id]
    val target = service2.session
    if (lookup == null || target == null || service2.connectionStatus.value != app.chat2.ConnectionState.CONNECTED) {
        throw IllegalStateException("消息通道尚未连接，红包未发送，余额未扣除")
    }
    // The target is resolved in order: the group's conversationId, a cached alias, then a direct
    // conversation created from peerId. That new id is cached only if the flow is still current.
    // If all are null, the group id is used.
    val resolvedId = redPacket2.conversationId ?: service2.aliasMap[redPacket2.id] ?: redPacket2.peerId?.let { alias ->
        client.sendDirect("direct", redPacket2.name, listOf(alias)).getOrThrow().id.also {
            if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
            service2.aliasMap[redPacket2.id] = it
        }
    }
    val targetId = resolvedId ?: redPacket2.id
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    // The task is launched in viewModelScope, so cancelling the caller does not cancel it. The
    // join still waits for it before the final check.
    val job = service2.viewModelScope.launch {
        sendRedPacketTask(
            chatId,
            client,
            targetId,
            sessionId,
            type,
            tag,
            token,
            senderName,
            service2,
            user2,
            generationAtStart,
            target,
            lookup
        )
    }
    job.join()
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
}

internal suspend fun runSendFlow(
    client: app.openim.session.SessionClient,
    viewModel: app.chat2.ChatViewModel,
    user: app.account.FeatureAccount,
    generation: Long
) {
    fun isCurrent(): Boolean {
        return viewModel.accountOf() == user && viewModel.isLoggedIn() && viewModel.isForeground && viewModel.generation == generation
    }

    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    val groupState = client.fetchGroupState()
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    // A failed fetch leaves its flow unchanged. Because each check throws first, later fetches
    // never start for a stale session.
    groupState.onSuccess { applied ->
        viewModel.flagQueue.value = applied
    }
    val memberList = client.fetchMemberList()
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    memberList.onSuccess { applied ->
        viewModel.tokenFlow.value = applied
    }
    val conversations = client.fetchConversations()
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    conversations.onSuccess { applied ->
        viewModel.sessionFlow.value = applied
    }
}
