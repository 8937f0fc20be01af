/*
 * The registry that OpenImSession2 instances share: one handle at a time owns the process-wide OpenIM client.
 * Installing a new handle, logging out or destroying gives the previous owner's registration back and logs the
 * SDK out.
 */
package app.openim.session

import app.registry.SessionHandle
import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Identifies one registration of a session; lock is that session's own identity object. */
class SessionOwner(val lock: Any)

class SessionRegistryLock(private val kind: Int) {
    val lock: Any = Any()
    @Volatile var current: SessionHandle? = null
    @Volatile var generation: Long = 0L

    fun isCurrent(owner: SessionOwner?): Boolean = owner != null && current?.owner === owner

    /** Drops handle if it is still the current one, then lets its session go. */
    fun release(handle: SessionHandle, reason: Unit) {
        synchronized(lock) {
            if (current === handle) {
                current = null
            }
        }
        handle.release()
    }

    /** Only the current owner may log out: its handle is released, then action runs with done. */
    fun logout(owner: SessionOwner?, action: (() -> Unit) -> Unit, done: () -> Unit) {
        val handle = synchronized(lock) { current?.takeIf { isCurrent(owner) } } ?: return
        release(handle, Unit)
        action(done)
    }

    /** Only the current owner may be destroyed: its registration ends and the teardown runs to completion. */
    suspend fun destroy(owner: SessionOwner?, teardown: SessionTeardown) {
        synchronized(lock) {
            if (!isCurrent(owner)) {
                return
            }
            current = null
            generation += 1L
        }
        teardown()
    }
}

/** Lets a session go when the registry drops its handle: the SDK is logged out and the session is not ready. */
class SessionRelease(private val session: OpenImSession2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        session.connected = false
        session.authorized = false
        session.client.logout(object : OnBase<String> {})
    }
}

/** Tears a destroyed session down: waits for the SDK to log out, then reports it not connected. */
class SessionTeardown(private val session: OpenImSession2, private val kind: Int) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Unit> { cont ->
            session.client.logout(object : OnBase<String> {
                override fun onSuccess(data: String?) = cont.resume(Unit)

                override fun onError(code: Int, error: String?) = cont.resume(Unit)
            })
        }
        session.setState(false, true)
    }
}
