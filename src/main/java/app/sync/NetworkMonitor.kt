/*
 * Watching the network for the messaging session: the monitor and its callback, the waiter for the client, and the
 * open chat's message pager.
 */
package app.sync

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** Tells onChange when a network comes up (true) or goes (false). */
class ConnectivityCallback(private val onChange: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = onChange(true)

    override fun onLost(network: Network) = onChange(false)
}

/** The network monitor of one messaging connection; it expires ttlMillis after it started. */
class NetworkMonitor(@JvmField val connectivityManager: ConnectivityManager, private val startedAt: Long, private val ttlMillis: Long) {
    fun isExpired(): Boolean = System.currentTimeMillis() - startedAt > ttlMillis
}

/** What a wait for the messaging client shows: the conversation it waits for, an error, and whether it loads or is ready. */
data class WaitState(
    @JvmField val target: String? = null,
    @JvmField val error: String? = null,
    @JvmField val loading: Boolean = false,
    @JvmField val ready: Boolean = false,
) {
    /** The masked form: each set bit of mask (1 target, 2 error, 4 loading, 8 ready) leaves that field at its default. */
    constructor(mask: Int, target: String?, error: String?, loading: Boolean, ready: Boolean) : this(
        if (mask and 1 != 0) null else target,
        if (mask and 2 != 0) null else error,
        if (mask and 4 != 0) false else loading,
        if (mask and 8 != 0) false else ready,
    )
}

/** A wait for the messaging client to be ready, as the screen shows it. */
class ClientWaiter(@JvmField val state: MutableStateFlow<WaitState> = MutableStateFlow(WaitState()))

/** The open chat's pager: job is the page load that runs, which a new selection cancels. */
class MessagePager {
    @JvmField var job: Job = Job().apply { complete() }
}
