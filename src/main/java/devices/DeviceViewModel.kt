/* The signed-in devices screen: the sessions, the selected one, the confirmation and the message. */
package devices

import app.openim.session.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import sync.Session

/**
 * A pending confirmation whose action runs only after accept, in a coroutine launched on the view
 * model's scope.
 */
data class Confirmation(val title: String, val text: String, val action: suspend (CoroutineScope) -> Unit)

/** The copy's other slots are kept as they are; the message is the fifth. */
data class DeviceUiState(
    @JvmField val sessions: List<Session> = emptyList(),
    @JvmField val selectedId: String? = null,
    @JvmField val confirmation: Confirmation? = null,
    @JvmField val message: String? = null,
) {
    /**
     * Sets only message on a copy of current: with bit 16 of mask set the current message is kept,
     * so mask 16 ignores the message argument while mask 0 uses it.
     */
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(
            current: DeviceUiState, first: Any?, second: Any?, third: Boolean, fourth: Boolean, message: String?,
            sixth: Any?, seventh: Any?, eighth: Any?, ninth: Any?, tenth: Any?, eleventh: Any?, twelfth: Any?, mask: Int,
        ) = current.copy(message = if (mask and 16 != 0) current.message else message)
    }
}

class DeviceViewModel(@JvmField val client: ApiClient, private val scope: CoroutineScope) {
    @JvmField val uiState = w6.b0_2(MutableStateFlow(DeviceUiState()))

    suspend fun load() {
        // The GET devices body is decoded as a list of Session; a body that isn't such JSON makes
        // load throw.
        val body = client.request("GET", "devices", null).body
        val sessions = client.json.decodeFromString(ListSerializer(Session.serializer()), body)
        uiState.update { it.copy(sessions = sessions) }
    }

    fun select(id: String) {
        // Selecting the already selected id clears the selection, so a second tap on one session
        // deselects it.
        uiState.update { it.copy(selectedId = if (it.selectedId == id) null else id) }
    }

    fun confirm(title: String, text: String, action: suspend (CoroutineScope) -> Unit) {
        uiState.update { it.copy(confirmation = Confirmation(title, text, action)) }
    }

    /** Runs the confirmed action. */
    fun accept() {
        // The confirmation is cleared before the launch, so a second accept finds none and returns
        // without running the action again.
        val action = uiState.value.confirmation?.action ?: return
        uiState.update { it.copy(confirmation = null) }
        scope.launch { action(this) }
    }
}
