/*
 * Loads channel history with load = false. When the target is an active request and the channel is
 * not the open conversation, it rebuilds only that channel's paymentState in conversationsFlow.
 */
package app.chat2

import app.openim.session.ChannelInfo

internal suspend fun updateMessageListCoroutine(
    viewModel: ChatViewModel,
    channel: ChannelInfo,
    target: RedPacketTarget?
) {
    val payment = ChatUtils.loadHistory(viewModel, channel, load = false)
    if (target != null && viewModel.isActiveRequest(target) && viewModel.currentConversation.value?.id != channel.id) {
        viewModel.conversationsFlow.value =
            viewModel.conversationsFlow.value.map { group ->
                if (group.id == channel.id) {
                    group.copy(paymentState = ChatUtils.buildPaymentState(viewModel, channel, payment))
                } else {
                    group
                }
            }
    }
}
