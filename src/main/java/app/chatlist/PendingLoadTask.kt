/* Loads the chat list's next page of older messages, showing it as loading meanwhile. */
package app.chatlist

import app.chat.ChatHandle
import app.model.ChatListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PendingLoadTask(
    private val chat: ChatHandle,
    private val listState: T.MutableState,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = listState.getValue() as ChatListState
        // Once the end has been reached, no request is made.
        if (shown.endReached) return
        listState.setValue(shown.copy(loading = true))
        try {
            // The offset is the count already shown, and the page goes in front of it. Fewer than
            // 20 messages back, for example 7, marks the end.
            val page = chat.olderPage(shown.messages.size, PAGE_SIZE)
            listState.setValue(ChatListState(page + shown.messages, false, page.size < PAGE_SIZE))
        } finally {
            // The state is read again because success already cleared loading, so this only clears
            // it after a failure or a cancellation.
            val current = listState.getValue() as ChatListState
            if (current.loading) listState.setValue(current.copy(loading = false))
        }
    }
}

private const val PAGE_SIZE = 20
