/* What the chat list's load-more items do: read the page before the oldest one read, or the latest page again. */
package app.chat

import app.chat2.ChatViewModel

class ChatActions(private val viewModel: ChatViewModel) {
    suspend fun loadOlder() = viewModel.loadOlder()

    suspend fun loadNewer() = viewModel.reload(true, false, true)
}
