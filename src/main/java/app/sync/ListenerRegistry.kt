/* The listeners of a session handle, told which account the session works for. */
package app.sync

import app.account.FeatureAccount
import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry {
    private val listeners = CopyOnWriteArrayList<(FeatureAccount) -> Unit>()

    fun add(listener: (FeatureAccount) -> Unit) {
        listeners += listener
    }

    fun dispatch(account: FeatureAccount): Int {
        listeners.forEach { it(account) }
        return listeners.size
    }

    fun clear() = listeners.clear()
}
