/* The security settings screen: changing the password, with the message it shows afterwards. */
package app.account

import app.api.ChatApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

data class SecurityState(val message: String? = null, val error: String? = null)

class SecurityRepository(private val api: ChatApi) {
    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> =
        api.changePassword(oldPassword, newPassword)
}

open class SecurityViewModel(val repository: SecurityRepository) {
    val _state = MutableStateFlow(SecurityState())
    val state: StateFlow<SecurityState> = _state

    /** A failure is shown and thrown, so the caller goes no further. */
    fun handleResult(result: Result<Unit>) {
        result.onFailure { error -> _state.update { it.copy(error = error.message, message = null) } }.getOrThrow()
    }
}
