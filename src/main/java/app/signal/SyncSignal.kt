/* Lets a sync that waits on it go ahead once fired. */
package app.signal

import kotlinx.coroutines.CompletableDeferred

class SyncSignal {
    private val fired = CompletableDeferred<Unit>()

    fun fire() {
        fired.complete(Unit)
    }

    suspend fun await() = fired.await()
}
