/* Sends what the chat's input holds: its text, or a mention of a group member. */
package app.mention

import app.chat2.ChatViewModel
import kotlinx.coroutines.delay

object ChatSender {
    /** Sends "@memberId" into the conversation after delayMillis (0 sends at once). */
    @JvmStatic
    fun sendMention(viewModel: ChatViewModel, conversationId: String, memberId: String, delayMillis: Long) {
        viewModel.launch {
            delay(delayMillis)
            viewModel.openIm.sendTextTo(conversationId, "@$memberId ").getOrThrow()
            viewModel.refreshConversations()
        }
    }

    /** Sends the text into the open chat and empties the input; blank text sends nothing. */
    @JvmStatic
    fun sendText(viewModel: ChatViewModel, text: String) {
        viewModel.sendDraft(text)
    }
}
