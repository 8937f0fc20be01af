/*
 * Runs a session, first trying to register its key if one is set, and always tears down the slots,
 * handle, monitor and job afterwards.
 */
package app.chat2

import app.register.Registrar
import app.runner.SessionRunner
import app.session.SessionConfig
import app.session.SessionTarget
import app.state.SessionSlots
import app.sync.SyncMonitor
import kotlinx.coroutines.CompletableJob

suspend fun cleanupSession(
    config: SessionConfig,
    runner: SessionRunner,
    target: SessionTarget,
    slots: SessionSlots,
    monitor: SyncMonitor,
    job: CompletableJob,
    registrar: Registrar,
) {
    try {
        val key = config.key
        if (key != null) {
            // Registration failures must not stop the session from running.
            runCatching { registrar.register(target.endpoint, key) }
        }
        runner.run(target)
    } finally {
        slots.current = null
        slots.pending = null
        slots.last = null
        slots.handle.close()
        monitor.stop()
        job.cancel()
    }
}
