/* Carries requests to open a chat from wherever they start to the screen that opens it. */
package app.bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Open the chat with this key ("g:" and a group id for a group), showing name while it loads. */
data class ChatBusEvent(val chatKey: String, val name: String?)

object ChatBus {
    private val mutableEvents = MutableSharedFlow<ChatBusEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<ChatBusEvent> = mutableEvents

    @JvmStatic
    fun post(event: ChatBusEvent) {
        mutableEvents.tryEmit(event)
    }
}
