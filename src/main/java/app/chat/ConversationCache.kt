/*
 * The conversation list of an account kept between starts, so the list shows before messaging has signed in.
 * The snapshot and the read marks are stored as JSON text; restoreConversationTask reads them back once.
 */
package app.chat

import android.content.SharedPreferences
import app.domain.ConversationSnapshot
import app.domain.ReadMark
import kotlinx.coroutines.sync.Mutex

/** Whose cache and which part of it. */
data class CacheKey(val ownerId: String, val scopeId: String)

/** Text kept per owner and scope. */
class TextStore(private val preferences: SharedPreferences, private val prefix: String) {
    fun read(ownerId: String, scopeId: String): String? = preferences.getString("$prefix:$ownerId:$scopeId", null)

    fun write(ownerId: String, scopeId: String, text: String) {
        preferences.edit().putString("$prefix:$ownerId:$scopeId", text).apply()
    }
}

class CacheStores(private val readMarks: TextStore) {
    fun secondaryStore(): TextStore = readMarks
}

/** Where a restored cache goes. */
interface CacheState {
    fun restoreSnapshot(snapshot: ConversationSnapshot?)

    fun restoreEntries(entries: Map<String, ReadMark>)
}

/** Counts the steps a restore has passed. */
class CacheMonitor {
    @Volatile var marks: Int = 0
        private set

    fun mark() {
        marks++
    }
}

class ConversationCache(
    val key: CacheKey,
    val primaryStore: TextStore,
    val stores: CacheStores,
    val state: CacheState,
) {
    val mutex = Mutex()
    @Volatile var loaded: Boolean = false
    val monitor = CacheMonitor()
}
