/* The small states and callbacks that ActionTask's kinds build: the load result setter, the editor's field and mode, the active selection and the retry. */
package app.actions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hands a loaded value to the screen's states; kind 3 puts the value into first and clears the loading flag in second. */
class StateSetter(private val first: T.MutableState, private val second: T.MutableState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> {
                first.setValue(value)
                second.setValue(false)
            }
            else -> throw IllegalArgumentException("StateSetter kind $kind")
        }
    }
}

/** A selection in progress, such as messages picked in the chat. */
data class ActiveSelection(@JvmField val ids: Set<String>, @JvmField val active: Boolean) {
    companion object {
        /** The same selection, no longer active. */
        @JvmStatic
        fun deactivate(selection: ActiveSelection): ActiveSelection = selection.copy(active = false)
    }
}

/** The profile field being edited. */
enum class EditField { NICKNAME }

enum class EditMode { EDIT }

/** Retries an action that failed: kind 26 clears the error shown in state and runs the action again on the scope. */
class RetryTask(
    private val scope: CoroutineScope,
    private val action: Function0<*>,
    private val state: T.MutableState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            26 -> {
                state.setValue(null)
                scope.launch { action.invoke() }
            }
            else -> throw IllegalArgumentException("RetryTask kind $kind")
        }
    }
}
