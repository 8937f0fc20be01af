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

internal suspend fun checkAndSendRedPacket(
    viewModel: ChatViewModel,
    group: app.sync.ChatGroup,
    account: app.account.FeatureAccount,
    client: app.openim.session.SessionClient,
    chatId: String,
    sessionId: Long,
    type: Int,
    tag: String,
    senderName: String,
    token: String
) {
    val generationAtStart = viewModel.generation
    // The flow is only valid while the same account is logged in, in the foreground and in the same generation
    fun isCurrent(): Boolean {
        return viewModel.accountOf() == account && viewModel.isLoggedIn() && viewModel.isForeground && viewModel.generation == generationAtStart
    }
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()

    if (group.isGroup) {
        // For a group, a non-null result of redPacketBlockReason passed through notSentText is
        // treated as an error text and aborts the send.
        viewModel.redPacketBlockReason(group)?.let(viewModel::notSentText)?.let { error ->
            throw IllegalStateException(error)
        }
    }
    if (group.isGroup && !viewModel.applyConversation(group, persist = false)) {
        throw IllegalStateException("群聊状态正在更新，红包未发送，余额未扣除")
    }
    val channelInfo = viewModel.channelsById[group.id]
    val target = viewModel.session
    if (channelInfo == null || target == null || viewModel.connectionStatus.value != ConnectionState.CONNECTED) {
        throw IllegalStateException("消息通道尚未连接，红包未发送，余额未扣除")
    }
    // The target is resolved in order: the group's conversationId, a cached direct conversation id, then a direct
    // conversation created from peerId. That new id is cached only if the flow is still current.
    // If all are null, the group id is used.
    val resolvedId = group.conversationId ?: viewModel.directConversationIds[group.id] ?: group.peerId?.let { peerId ->
        client.sendDirect("direct", group.name, listOf(peerId)).getOrThrow().id.also {
            if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
            viewModel.directConversationIds[group.id] = it
        }
    }
    val targetId = resolvedId ?: group.id
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    // The task is launched in viewModelScope, so cancelling the caller does not cancel it. The
    // join still waits for it before the final check.
    val job = viewModel.viewModelScope.launch {
        sendRedPacketTask(
            chatId,
            client,
            targetId,
            sessionId,
            type,
            tag,
            token,
            senderName,
            viewModel,
            account,
            generationAtStart,
            target,
            channelInfo
        )
    }
    job.join()
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
}

internal suspend fun runSendFlow(
    client: app.openim.session.SessionClient,
    viewModel: ChatViewModel,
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
        viewModel.groupRedPacketStates.value = applied
    }
    val memberList = client.fetchMemberList()
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    memberList.onSuccess { applied ->
        viewModel.contactNames.value = applied
    }
    val conversations = client.fetchConversations()
    if (!isCurrent()) throw kotlinx.coroutines.CancellationException()
    conversations.onSuccess { applied ->
        viewModel.directConversations.value = applied
    }
}
