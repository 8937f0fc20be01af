/* Runs a background session's work against its target. */
package app.runner

import app.session.SessionTarget

class SessionRunner(private val work: suspend (SessionTarget) -> Unit) {
    suspend fun run(target: SessionTarget) = work(target)
}
