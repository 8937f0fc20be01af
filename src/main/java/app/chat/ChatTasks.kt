/*
 * The app.chat tasks that the small actions build: ContinuationTask runs one of the blocks made in
 * ContinuationTask.kt by its kind, CallbackTask adds a contact, and ChatHandle pages through a chat's stored messages.
 */
package app.chat

import app.account.SecurityViewModel
import app.chat2.ChatViewModel
import app.contacts.Dispatcher
import app.history.MessageRecord
import app.model.ContactInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 18 changes the password of owner (a SecurityViewModel) from first to second. */
class ContinuationTask(
    private val owner: Any,
    private val first: String,
    private val second: String,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            18 -> changePasswordTask(owner as SecurityViewModel, first, second)()
            else -> throw IllegalArgumentException("ContinuationTask kind $kind")
        }
    }
}

/** Kind 26 adds the contact, then runs onDone (which closes the dialog). */
class CallbackTask(
    private val dispatcher: Dispatcher,
    private val contact: ContactInfo,
    private val onDone: Function0<*>,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            26 -> {
                dispatcher.addContact(contact)
                onDone.invoke()
            }
            else -> throw IllegalArgumentException("CallbackTask kind $kind")
        }
    }
}

/** A chat whose stored messages the chat list pages through, oldest pages last. */
class ChatHandle(private val viewModel: ChatViewModel, val conversationId: String) {
    /** The page of up to count messages older than the shown ones, oldest first. */
    suspend fun olderPage(shown: Int, count: Int): List<MessageRecord> =
        viewModel.messageStore.messages(viewModel.accountId(), conversationId).dropLast(shown).takeLast(count)
}
