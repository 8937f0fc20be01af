/* Signs a device other than this one out, then reloads the list. */
package chat

import app.openim.session.ApiClient
import devices.DeviceViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import sync.Session

class ChatTask(
    private val viewModel: DeviceViewModel,
    private val session: Session,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Encodes the device id as one path segment, so a slash in it can't change the
            // address.
            viewModel.client.request("DELETE", "devices/" + ApiClient.encodePathSegment(session.device.id), null)
            // Reloads only after the DELETE returns without throwing.
            viewModel.load()
        } catch (e: Exception) {
            // A failure of either call becomes the screen's message; the rest of the state stays.
            viewModel.uiState.update { it.copy(message = e.message) }
        }
    }
}
