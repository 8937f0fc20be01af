/* A chat's live session, which runs its steps on its own executor. */
package app.openim.session

import java.util.concurrent.Executor

class ChatSessionImpl(val executor: Executor) {
    @Volatile var running: Boolean = true

    companion object {
        /** Runs step on the executor, then tells callback. */
        @JvmStatic
        fun post(executor: Executor, step: Runnable, callback: SessionCallback) {
            executor.execute {
                step.run()
                callback()
            }
        }
    }
}

/** A step of a chat session: kind 1 stops it. */
class SessionRunnable(private val session: ChatSessionImpl, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            session.running = false
        }
    }
}
