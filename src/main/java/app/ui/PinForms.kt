/* The wallet forms' state and the PIN pad's submit. */
package app.ui

import app.model.DialPad
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A form's state: busy while its request runs. */
data class FormState(@JvmField val busy: Boolean = false)

/** Submits the PIN that the pad holds once its sixth digit is typed. */
class PinSubmitBlock(private val dialPad: DialPad, private val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialPad.submit()
    }
}
