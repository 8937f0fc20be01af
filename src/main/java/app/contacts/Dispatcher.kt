/* The contacts screen's model: it runs the screen's requests on its scope and keeps the contacts and the last error. */
package app.contacts

import app.model.ContactEntry
import app.model.ContactInfo
import app.openim.session.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class Dispatcher(private val client: ApiClient, private val scope: CoroutineScope) {
    val contacts = MutableStateFlow<List<ContactEntry>>(emptyList())
    val error = MutableStateFlow<String?>(null)

    /** Runs a request; its failure is shown as the error. */
    fun dispatch(task: suspend (CoroutineScope) -> Unit): Job = scope.launch {
        try {
            task(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message
        }
    }

    /** Adds the contact as a friend; it joins the list. */
    suspend fun addContact(contact: ContactInfo) {
        client.request("POST", "friends/${ApiClient.encodePathSegment(contact.id)}", "{}")
        contacts.update { list -> list.filterNot { it.id == contact.id } + ContactEntry(contact.id, contact.name) }
    }

    /** Removes the contact; it leaves the list. */
    suspend fun removeContact(id: String) {
        client.request("DELETE", "friends/${ApiClient.encodePathSegment(id)}", null)
        contacts.update { list -> list.filterNot { it.id == id } }
    }
}

/** Kind 1 removes the contact with the id. */
class RemoveRequest(
    private val dispatcher: Dispatcher,
    private val id: String,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> dispatcher.removeContact(id)
            else -> throw IllegalArgumentException("RemoveRequest kind $kind")
        }
    }
}
