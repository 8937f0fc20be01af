/*
 * Stand-in for androidx.compose.ui.input.pointer.PointerInputScope: the pointer over one node, which the stand-in
 * works by clicks. A click puts the pointer down, the next click lifts it; awaitPress and awaitRelease suspend the
 * gesture until that happens.
 */
package y0

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class PointerInputScope {
    /** Whether the pointer is down now. */
    var down = false
        private set
    private var waiter: CancellableContinuation<Unit>? = null

    /** A click on the node: presses the pointer when it is up, lifts it when it is down. */
    fun click() {
        down = !down
        val resumed = waiter ?: return
        waiter = null
        resumed.resume(Unit)
    }

    /** Returns once the pointer is down. */
    suspend fun awaitPress() {
        while (!down) {
            suspendCancellableCoroutine { waiter = it }
        }
    }

    /** Returns once the pointer is up. */
    suspend fun awaitRelease() {
        while (down) {
            suspendCancellableCoroutine { waiter = it }
        }
    }
}
