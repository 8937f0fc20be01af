/* The moments feed: its entries, and the store that loads them. */
package app.chat

import app.model.ContactEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** A moment in the feed: the account that posted it, and the feed it is in. */
class MomentEntry(@JvmField val id: String, @JvmField val account: ContactEntry, @JvmField val feed: MomentFeedStore)

/** The moments feed, as load gives it. */
class MomentFeedStore(private val load: suspend (MomentFeedStore) -> List<MomentEntry>) {
    @JvmField
    val entries = MutableStateFlow<List<MomentEntry>>(emptyList())

    /** Loads the feed again. */
    suspend fun sync() {
        entries.value = load(this)
    }

    /** Loads the feed again and takes only this entry's new state from it (gone when the feed no longer has it). */
    suspend fun refresh(entry: MomentEntry) {
        val fresh = load(this).firstOrNull { it.id == entry.id }
        entries.update { list -> list.mapNotNull { if (it.id == entry.id) fresh else it } }
    }
}
