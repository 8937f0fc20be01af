/* The spinner shown while text shared into the app is taken in. */
package app.share

object LoadingState {
    @JvmStatic
    fun setVisible(state: T.Y_2, visible: Boolean) {
        state.value = visible
    }
}
