/* Where each conversation's list position stands: the first visible item and how many items a page holds. */
package app.store

data class ConversationSnapshot(@JvmField val firstVisibleItem: Int, @JvmField val pageSize: Int)

class ConversationStore {
    private val snapshots = java.util.concurrent.ConcurrentHashMap<String, ConversationSnapshot>()

    fun findByKey(key: String): ConversationSnapshot? = snapshots[key]

    fun save(key: String, snapshot: ConversationSnapshot) {
        snapshots[key] = snapshot
    }

    /** Forgets where the conversation's list stood, so it opens at its latest message. */
    fun reset(key: String) {
        snapshots.remove(key)
    }
}
