/* Opening a chat from elsewhere: the conversation a friend key stands for, and the task that opens it. */
package app.ui

import app.chat2.ChatViewModel

/** The tasks' name for the app's view model. */
typealias MainViewModel = ChatViewModel

/** The conversation with the user that key names, among the conversations the view model knows. */
fun resolveConversationId(viewModel: ChatViewModel, key: String): String? =
    viewModel.conversations.value.firstOrNull { !it.isGroup && it.userId == key }?.id

/** Opens the conversation, unless the session changed since the task was made. */
fun openChatBlock(viewModel: ChatViewModel, conversationId: String, name: String, myId: String, epoch: Long): suspend () -> Unit = {
    if (viewModel.sessionEpoch == epoch && viewModel.currentUserId.value == myId) {
        viewModel.openChat(conversationId, name)
    }
}
