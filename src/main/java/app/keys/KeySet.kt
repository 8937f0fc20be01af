/* The ids of the open chat's messages of this account that the peer has read. */
package app.keys

import java.util.Collections

class KeySet {
    @JvmField val ids: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
}
