/* What the chat may do without asking first, and the flags its permission prompts keep. */
package app.permissions

import app.chat2.ChatViewModel
import app.sync.ChatGroup

object ChatPermissions {
    /** A call goes out directly in a one-to-one chat, and in a group only from its owner. */
    @JvmStatic
    fun canSendDirectly(viewModel: ChatViewModel, conversation: ChatGroup): Boolean = !conversation.isGroup || conversation.isOwner

    @JvmStatic
    fun setFlag(state: T.MutableState, value: Boolean) {
        state.setValue(value)
    }
}
