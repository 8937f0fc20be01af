/* Loads the identity verification's status when the editor opens. */
package chat

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.EditorViewModel

class RefreshTask(private val viewModel: EditorViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loads the verification status from the backend, then hands it to the identity state; a
        // failure isn't caught here and leaves invoke.
        viewModel.identity.applyStatus(viewModel.identity.backend.loadVerification())
    }
}
