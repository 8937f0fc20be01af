/*
 * Background sync of conversation history into the local store. Requests queue up as events; while sync is
 * enabled and its gate is open, each is launched on the worker's scope as a SyncRun: a background session that
 * holds the conversation's lock, registers its key, waits (for a direct conversation) until the peer's session
 * may load, and loads the history through ChatUtils.loadHistory.
 */
package app.sync

import app.actions.ThunkTask
import app.chat2.ChatUtils
import app.chat2.ChatViewModel
import app.chat2.cleanupSession
import app.chat2.loadSession
import app.chat2.releaseLock
import app.openim.session.ChannelInfo
import app.openim.session.OpenImSdkSession
import app.register.Registrar
import app.runner.SessionRunner
import app.session.SessionConfig
import app.session.SessionTarget
import app.signal.SyncSignal
import app.state.SessionSlots
import java.io.Closeable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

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
    val lock = SyncLock()
    val registrar = Registrar()

    /** Fired once the conversation list is in, which direct conversations' syncs wait for. */
    val listLoaded = SyncSignal()

    /** Queues a sync of each conversation, then starts those that may run now. */
    fun request(channels: List<ChannelInfo>) {
        channels.forEach { ThunkTask(queue, 16, QueuedEvent(SyncRequest(it))).invoke() }
        while (ThunkTask(enabled, 28, gate).invoke() == true) {
            val event = queue.poll() ?: break
            ThunkTask(this, 17, event.request).invoke()
        }
    }

    /** Stops syncing: nothing more starts, and every conversation's lock is let go. */
    suspend fun stop() {
        enabled.set(false)
        lock.releaseLock()
    }
}

/** One sync, run on its worker's scope as a background session. */
class SyncRun(
    private val worker: SyncWorker,
    private val request: SyncRequest,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val channel = request.channel
        worker.lock.hold(channel.id)
        val slots = SessionSlots(Closeable { worker.lock.release(listOf(channel.id)) })
        val runner = SessionRunner { target ->
            val session = worker.viewModel.openIm.currentHost() as? OpenImSdkSession
            if (!channel.isGroup && session != null) {
                slots.pending = session.loadSession(channel.userId, worker.listLoaded) ?: return@SessionRunner
            }
            slots.current = runCatching { ChatUtils.loadHistory(worker.viewModel, channel, load = true) }.getOrNull()
            slots.last = target.endpoint
        }
        cleanupSession(SessionConfig(channel.id), runner, SessionTarget(channel.id), slots, SyncMonitor(), Job(), worker.registrar)
    }
}

/** Closes the connection of a session handle. */
fun interface ConnectionCloser {
    fun close()
}
