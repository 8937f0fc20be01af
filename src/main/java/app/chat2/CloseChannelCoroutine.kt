/*
 * Asks the remote source to close the channel for the given chat id.
 */
package app.chat2

internal suspend fun closeChannelCoroutine(viewModel: ChatViewModel, chatId: String) {
    viewModel.remoteSource.closeChannel(chatId)
}
