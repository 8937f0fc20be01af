/*
 * The registry that OpenImSdkSession instances share: one handle at a time owns the process-wide OpenIM client.
 * Installing a new handle, logging out or destroying gives the previous owner's registration back and logs the
 * SDK out.
 */
package app.openim.session

import app.actions.ThunkTask
import app.registry.SessionHandle
import app.sync.ConnectionCloser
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

    /** The owner's callback is told when its registration is released. */
    fun register(owner: SessionOwner?, callback: SessionCallback) {
        synchronized(lock) { current?.takeIf { isCurrent(owner) }?.callbacks?.add(callback) }
    }

    /**
     * Drops handle if it is still the current one, then tears it down: its pending work and listeners go and its
     * connection is closed, after which its callbacks are told.
     */
    fun release(handle: SessionHandle, reason: Unit) {
        synchronized(lock) {
            if (current === handle) {
                current = null
            }
        }
        ThunkTask(handle, 27, ConnectionCloser { handle.release() }).invoke()
        handle.callbacks.forEach { it() }
    }

    /** Only the current owner may log out: its handle is released, then action runs with done. */
    fun logout(owner: SessionOwner?, action: (() -> Unit) -> Unit, done: () -> Unit) {
        val handle = synchronized(lock) { current?.takeIf { isCurrent(owner) } } ?: return
        release(handle, Unit)
        action(done)
    }

    /** Only the current owner may be destroyed: its registration ends and the teardown runs to completion. */
    suspend fun destroy(owner: SessionOwner?, teardown: SessionTeardown) {
        val handle = synchronized(lock) {
            if (!isCurrent(owner)) {
                return
            }
            generation += 1L
            current.also { current = null }
        }
        teardown()
        handle?.callbacks?.forEach { it() }
    }
}

/** Lets a session go when the registry drops its handle: the SDK is logged out. */
class SessionRelease(private val session: OpenImSdkSession, private val kind: Int) : () -> Unit {
    override fun invoke() {
        session.client.logout(object : OnBase<String> {})
    }
}

/** Tears a destroyed session down: waits for the SDK to log out. */
class SessionTeardown(private val session: OpenImSdkSession, private val kind: Int) {
    suspend operator fun invoke() {
        suspendCancellableCoroutine<Unit> { cont ->
            session.client.logout(object : OnBase<String> {
                override fun onSuccess(data: String?) = cont.resume(Unit)

                override fun onError(code: Int, error: String?) = cont.resume(Unit)
            })
        }
    }
}
