/* The wallet's six-digit PIN pad: verify opens it for a purpose, and the completed PIN goes to the action waiting for it. */
package app.model

/** What the pad shows: the digits typed so far, an error and a hint. */
data class PinState(@JvmField val digits: String = "", @JvmField val error: String = "", @JvmField val hint: String = "")

/** The pad's input, as its composable reads it. */
class PinInput {
    @JvmField val state: T.Y_2 = T.StateValue(PinState())
}

/** A PIN entered for a purpose, as the request that asked for it sends it. */
data class PinProof(val purpose: String, val version: Long, val pin: String)

class DialPad {
    private class Pending(val purpose: String, val version: Long, val action: suspend (PinProof) -> Unit)

    @JvmField val pinInput = PinInput()

    /** The purpose the pad is open for, or null while it is closed. */
    @JvmField val purpose: T.Y_2 = T.StateValue(null)
    private var pending: Pending? = null

    fun setInput(digits: String, error: String, hint: String) {
        pinInput.state.setValue(PinState(digits, error, hint))
    }

    /** Opens the pad, empty, for purpose; the PIN entered goes to action. */
    fun verify(purpose: String, version: Long, action: suspend (PinProof) -> Unit) {
        pending = Pending(purpose, version, action)
        setInput("", "", "")
        this.purpose.setValue(purpose)
    }

    /** Closes the pad and hands the PIN typed to the action waiting for it. */
    suspend fun submit() {
        val waiting = pending ?: return
        val pin = (pinInput.state.getValue() as PinState).digits
        pending = null
        purpose.setValue(null)
        setInput("", "", "")
        waiting.action(PinProof(waiting.purpose, waiting.version, pin))
    }
}
