/*
 * The shared syncer of peer sessions: a direct conversation's sync waits for the signal that the conversation
 * list is in, and goes ahead only while messaging is ready. The lock is held over the conversations being synced.
 */
package app.sync

import app.signal.SyncSignal

object SyncHolder {
    val syncer = PeerSyncer()
}

class PeerSyncer {
    /** Waits for the signal, then gives the peer to sync; nothing while the session is not ready. */
    suspend fun load(peerUserId: String, ready: Boolean, signal: SyncSignal): Any? {
        if (!ready) return null
        signal.await()
        return peerUserId
    }
}

class SyncLock {
    private val held = mutableSetOf<Any?>()

    fun hold(key: Any?) = synchronized(held) { held.add(key) }

    fun isHeld(key: Any?): Boolean = synchronized(held) { key in held }

    /** Lets go of the keys; an empty list lets go of all of them. */
    fun release(keys: List<Any?>) = synchronized(held) {
        if (keys.isEmpty()) held.clear() else held.removeAll(keys.toSet())
    }
}
