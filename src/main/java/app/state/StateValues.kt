/* Reading a state holder as a flag. */
package app.state

object StateValues {
    /** Whether the holder holds TRUE; null or anything else is not set. */
    @JvmStatic
    fun isSet(state: T.Y_2): Boolean = state.value == true
}
