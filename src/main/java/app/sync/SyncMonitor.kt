/* Watches a background session while it runs; stop ends the watching. */
package app.sync

class SyncMonitor {
    @Volatile var stopped: Boolean = false
        private set

    fun stop() {
        stopped = true
    }
}
