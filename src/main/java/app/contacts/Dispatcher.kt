/*
 * The contacts screen's model: it runs the screen's requests on its scope and keeps the contacts, the form's state
 * (submitting while a request runs) and the last error; its dialogs are dismissed through the screen's navigator.
 */
package app.contacts

import app.model.ContactEntry
import app.model.ContactInfo
import app.api.Friend
import app.navigation.Navigator
import app.ui.forms.FormState
import app.openim.session.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

class Dispatcher(private val client: ApiClient, private val scope: CoroutineScope, navigator: Navigator) :
    Navigator by navigator {
    val contacts = MutableStateFlow<List<ContactEntry>>(emptyList())
    val error = MutableStateFlow<String?>(null)
    @JvmField val form: T.Y_2 = T.d_2.U(FormState(), T.S_2.p)

    /** Runs a request; its failure is shown as the error. */
    fun dispatch(task: suspend (CoroutineScope) -> Unit): Job = scope.launch {
        form.value = FormState(true)
        error.value = null
        try {
            task(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = e.message
        } finally {
            form.value = FormState(false)
        }
    }

    /** Reads the account's friends as the contacts. */
    fun loadContacts(): Job = dispatch {
        val body = client.request("GET", "friends", null).body
        contacts.value = client.json.decodeFromString(ListSerializer(Friend.serializer()), body).map { ContactEntry(it.id, it.displayName()) }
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
