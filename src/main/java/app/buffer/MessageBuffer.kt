/*
 * Holds the events of an OpenIM session (new messages, revokes, read receipts) until the session is published,
 * then hands each one to handler in order. OpenImSession flushes it under its monitor after login; from then on
 * events go to handler as they come. The first handler failure is reported to onFailure once.
 */
package app.buffer

import app.openim.session.BufferState
import io.openim.android.sdk.models.Message

class MessageBuffer(val handler: (Any?) -> Unit, val onFailure: () -> Unit) {
    @Volatile var state: BufferState = BufferState.BUFFERING
    val pending = ArrayDeque<Any?>()
    @Volatile var closed: Boolean = false
    var failureNotified: Boolean = false

    fun enqueueMessage(message: Message) = enqueue(message)

    fun enqueueRevoke(revoked: Any?) = enqueue(revoked)

    fun enqueueReceipts(receipts: Any?) = enqueue(receipts)

    @Synchronized
    private fun enqueue(event: Any?) {
        when (state) {
            BufferState.DISCARDED -> Unit
            BufferState.ACTIVE -> deliver(event)
            else -> pending.addLast(event)
        }
    }

    private fun deliver(event: Any?) {
        val delivered = runCatching { handler(event) }
        if (delivered.isFailure && !failureNotified) {
            failureNotified = true
            runCatching { onFailure() }
        }
    }

    /** Drops what is pending; later events are dropped too. */
    @Synchronized
    fun discard() {
        state = BufferState.DISCARDED
        closed = true
        pending.clear()
    }
}
