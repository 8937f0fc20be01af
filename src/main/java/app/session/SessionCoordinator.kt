/* Records what happened to the signed-in session (signed in, signed out) and for whom. */
package app.session

import kotlinx.coroutines.flow.MutableStateFlow

enum class SessionEvent { SIGNED_IN, SIGNED_OUT }

data class SessionChange(val event: SessionEvent, val accountId: String, val imUserId: String)

class SessionCoordinator {
    val last = MutableStateFlow<SessionChange?>(null)

    fun handle(event: SessionEvent, accountId: String, imUserId: String) {
        last.value = SessionChange(event, accountId, imUserId)
    }
}
