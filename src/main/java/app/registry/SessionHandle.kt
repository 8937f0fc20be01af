/*
 * One registration in the OpenIM session registry: the owner it belongs to, what lets its session go, the
 * listeners told which account the session works for, the callbacks told when it is released, and the work
 * still pending on it.
 */
package app.registry

import app.account.FeatureAccount
import app.openim.session.SessionCallback
import app.openim.session.SessionOwner
import app.openim.session.SessionRelease
import app.sync.ListenerRegistry
import kotlinx.coroutines.Job

class SessionHandle(val owner: SessionOwner, val release: SessionRelease) {
    @JvmField val listeners = ListenerRegistry()
    @JvmField val callbacks = mutableListOf<SessionCallback>()
    @JvmField var pendingFuture: Job? = null
    @JvmField var pendingRetry: Job? = null
    @JvmField var pendingTimeout: Job? = null

    /** Tells the listeners which account the session works for; returns how many were told. */
    fun dispatch(account: FeatureAccount): Int = listeners.dispatch(account)
}
