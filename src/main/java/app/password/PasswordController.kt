/*
 * The security screen's password and device pages: the state they show, the stack of devices opened, and the
 * confirmation a change waits for before it runs.
 */
package app.password

import app.account.SecurityRepository
import app.account.SecurityViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A device the account is signed in on. */
data class Device(@JvmField val id: String, @JvmField val name: String)

/** What the pages show; a confirmation is shown while confirmTitle is set, and confirmAction runs when it is accepted. */
data class PasswordState(
    @JvmField val device: Device? = null,
    @JvmField val devices: List<Device> = emptyList(),
    @JvmField val loading: Boolean = false,
    @JvmField val submitting: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val message: String? = null,
    @JvmField val confirmTitle: String? = null,
    @JvmField val confirmMessage: String? = null,
    @JvmField val confirmAction: (suspend () -> Unit)? = null,
    @JvmField val currentDeviceId: String? = null,
    @JvmField val accountId: String? = null,
    @JvmField val loadedAt: Long? = null,
) {
    companion object {
        /** The masked copy: a set bit of mask (bit n for the nth field) keeps the state's own value of that field. */
        @JvmStatic
        fun copy(
            state: PasswordState,
            device: Device?,
            devices: List<Device>?,
            loading: Boolean,
            submitting: Boolean,
            error: String?,
            message: String?,
            confirmTitle: String?,
            confirmMessage: String?,
            confirmAction: (suspend () -> Unit)?,
            currentDeviceId: String?,
            accountId: String?,
            loadedAt: Long?,
            mask: Int,
        ) = PasswordState(
            if (mask and 1 != 0) state.device else device,
            if (mask and 2 != 0) state.devices else devices.orEmpty(),
            if (mask and 4 != 0) state.loading else loading,
            if (mask and 8 != 0) state.submitting else submitting,
            if (mask and 16 != 0) state.error else error,
            if (mask and 32 != 0) state.message else message,
            if (mask and 64 != 0) state.confirmTitle else confirmTitle,
            if (mask and 128 != 0) state.confirmMessage else confirmMessage,
            if (mask and 256 != 0) state.confirmAction else confirmAction,
            if (mask and 512 != 0) state.currentDeviceId else currentDeviceId,
            if (mask and 1024 != 0) state.accountId else accountId,
            if (mask and 2048 != 0) state.loadedAt else loadedAt,
        )
    }
}

class PasswordController(repository: SecurityRepository, private val scope: CoroutineScope) : SecurityViewModel(repository) {
    @JvmField val stateHolder = MutableStateFlow(PasswordState())

    /** The devices opened, the last one shown; going back drops the last. */
    @JvmField val devices = mutableListOf<Device>()

    /** Asks to confirm before action runs; the checks passed, so an earlier error goes. */
    fun showConfirm(title: String, message: String, action: suspend () -> Unit) {
        stateHolder.update { it.copy(error = null, confirmTitle = title, confirmMessage = message, confirmAction = action) }
    }

    /** The confirmation accepted: it closes and its action runs; a failure is shown as the error. */
    fun confirm(): Job? {
        val action = stateHolder.value.confirmAction ?: return null
        stateHolder.update { it.copy(confirmTitle = null, confirmMessage = null, confirmAction = null, submitting = true) }
        return scope.launch {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                stateHolder.update { it.copy(error = e.message) }
            } finally {
                stateHolder.update { it.copy(submitting = false) }
            }
        }
    }
}
