/* Told when a runnable posted to a chat session has run; kind says which step it was. */
package app.callback

class SessionCallback(val kind: Int) {
    @Volatile var done: Boolean = false
        private set

    fun onDone() {
        done = true
    }
}
