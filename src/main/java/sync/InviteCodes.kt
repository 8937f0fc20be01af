/* The invite code screen: the account's current code, its change request and what the screen shows. */
package sync

import app.openim.session.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.serialization.Serializable

@Serializable
data class ActionBinder(@JvmField val code: String)

data class ItemList(@JvmField val items: List<Any?>)

/** The invite code screen's state; the last two slots of copy are kept as they are. */
data class InviteUiState(
    @JvmField val currentCode: ActionBinder? = null,
    @JvmField val empty: Boolean = false,
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val notice: String? = null,
) {
    companion object {
        /** A set bit in mask keeps the current value of that slot. */
        @JvmStatic
        fun copy(
            current: InviteUiState, currentCode: ActionBinder?, empty: Boolean, loading: Boolean, error: String?,
            notice: String?, @Suppress("UNUSED_PARAMETER") sixth: Any?, @Suppress("UNUSED_PARAMETER") seventh: Any?,
            mask: Int,
        ) = InviteUiState(
            if (mask and 1 != 0) current.currentCode else currentCode,
            if (mask and 2 != 0) current.empty else empty,
            if (mask and 4 != 0) current.loading else loading,
            if (mask and 8 != 0) current.error else error,
            if (mask and 16 != 0) current.notice else notice,
        )
    }
}

class ActionSetter(@JvmField val client: ApiClient, @JvmField val scope: CoroutineScope) {
    @JvmField val mutableUiState = w6.b0_2(kotlinx.coroutines.flow.MutableStateFlow(InviteUiState()))
    @JvmField val uiState = w6.d0_2(mutableUiState)
    @JvmField val enabled = h6.a_2 { !mutableUiState.value.empty }

    fun updateEmpty(empty: Boolean) {
        mutableUiState.update { it.copy(empty = empty) }
    }

    /** Loads the current code. */
    suspend fun refresh() {
        val code = client.json.decodeFromString(ActionBinder.serializer(), client.request("GET", "invite-code", null).body)
        mutableUiState.update { it.copy(currentCode = code, error = null) }
    }

    companion object {
        @JvmField val CODE_PATTERN = Regex("[1-9][0-9]{7}")
    }
}

/** Sends the new invite code; the answer becomes the current code, a refusal the error. */
class ActionLambda(
    private val setter: ActionSetter,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") currentCode: ActionBinder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = setter.client
        try {
            val body = client.json.encodeToString(ActionBinder.serializer(), ActionBinder(code))
            val saved = client.json.decodeFromString(ActionBinder.serializer(), client.request("PATCH", "invite-code", body).body)
            setter.mutableUiState.update { it.copy(currentCode = saved, loading = false, notice = "邀请码已更新") }
        } catch (e: Exception) {
            setter.mutableUiState.update { it.copy(loading = false, error = e.message ?: "邀请码更新失败") }
        }
    }
}
