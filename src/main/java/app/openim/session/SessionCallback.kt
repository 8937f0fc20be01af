/*
 * A callback of a session step: kind 1, registered for a session with the registry, reports that session
 * disconnected once its registration is released; other kinds only record that the step ran.
 */
package app.openim.session

class SessionCallback(private val session: OpenImSdkSession?, private val kind: Int) : () -> Unit {
    constructor(kind: Int) : this(null, kind)

    @Volatile var done: Boolean = false
        private set

    override fun invoke() {
        done = true
        if (kind == 1) {
            session?.setState(false, true)
        }
    }
}
