/* Reads one conversation again from the messaging session and puts it in the view model's list. */
package app.sync

import app.chat2.ChatViewModel
import app.openim.session.ChannelInfo
import kotlinx.coroutines.flow.update

suspend fun refreshConversation(viewModel: ChatViewModel, conversationId: String) {
    val known = viewModel.conversations.value.firstOrNull { it.id == conversationId } ?: return
    val fresh = viewModel.openIm.refreshConversation(known).getOrNull() as? ChannelInfo ?: return
    viewModel.conversations.update { list -> list.map { if (it.id == conversationId) fresh else it } }
}
