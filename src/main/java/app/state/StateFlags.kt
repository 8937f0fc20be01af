/* Reads a flag that a state holder keeps. */
package app.state

object StateFlags {
    /** Whether the state holds true; a holder of anything else counts as not set. */
    @JvmStatic
    fun isSet(state: T.State): Boolean = state.value == true
}
