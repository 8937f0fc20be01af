/*
 * Background sync of conversation history into the local store. Requests queue up as events; while sync is
 * enabled and its gate is open, each is launched on the worker's scope as a SyncRun, which loads the
 * conversation's history through ChatUtils.loadHistory.
 */
package app.sync

import app.actions.ThunkTask
import app.chat2.ChatUtils
import app.chat2.ChatViewModel
import app.openim.session.ChannelInfo
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sync the history of this conversation. */
data class SyncRequest(val channel: ChannelInfo)

class QueuedEvent(val request: SyncRequest)

class EventQueue {
    private val events = ConcurrentLinkedQueue<QueuedEvent>()

    fun offer(event: QueuedEvent) {
        events.offer(event)
    }

    fun poll(): QueuedEvent? = events.poll()
}

/** Lets syncs through while open. */
class Gate(@Volatile var open: Boolean = true) {
    fun isOpen(): Boolean = open
}

class SyncWorker(@JvmField val scope: CoroutineScope, val viewModel: ChatViewModel) {
    val queue = EventQueue()
    val enabled = AtomicBoolean(true)
    val gate = Gate()

    /** Queues a sync of each conversation, then starts those that may run now. */
    fun request(channels: List<ChannelInfo>) {
        channels.forEach { ThunkTask(queue, 16, QueuedEvent(SyncRequest(it))).invoke() }
        while (ThunkTask(enabled, 28, gate).invoke() == true) {
            val event = queue.poll() ?: break
            ThunkTask(this, 17, event.request).invoke()
        }
    }
}

/** One sync, run on its worker's scope. */
class SyncRun(
    private val worker: SyncWorker,
    private val request: SyncRequest,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { ChatUtils.loadHistory(worker.viewModel, request.channel, load = true) }
    }
}

/** Closes the connection of a session handle. */
fun interface ConnectionCloser {
    fun close()
}
