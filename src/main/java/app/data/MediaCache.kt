/*
 * The media cache as the chat's media tasks see it: a cached file of a message's media (by its url), kept in the
 * local store's media table.
 */
package app.data

import app.history.MessageStore
import java.io.File

enum class MediaVariant { ORIGINAL, THUMBNAIL }

/** A message with media, as far as caching it goes. */
data class MediaMessage(val id: String, val fileName: String?, val fileSize: Long?)

data class MediaCacheEntry(
    val messageId: String,
    val url: String,
    val variant: MediaVariant,
    val localPath: String,
    val fileName: String,
    val size: Long,
    val cachedAt: Long,
)

class MediaCacheDao(private val store: MessageStore, private val accountId: String) {
    suspend fun find(messageId: String, url: String, variant: MediaVariant): MediaCacheEntry? =
        store.mediaVariant(accountId, url, variant.name.lowercase())?.let { entry(messageId, url, variant, it) }

    /** The entry for exactly this file. */
    suspend fun findByKeys(messageId: String, url: String, path: String): MediaCacheEntry? =
        store.mediaAt(accountId, path)?.takeIf { it.mediaReferenceId == url }
            ?.let { entry(messageId, url, MediaVariant.valueOf(it.variant.uppercase()), it) }

    fun insert(entry: MediaCacheEntry) {
        store.saveMediaVariant(app.history.MediaVariant(
            accountId, entry.url, entry.variant.name.lowercase(), entry.localPath, "application/octet-stream",
            entry.size, entry.cachedAt, entry.cachedAt,
        ))
    }

    private fun entry(messageId: String, url: String, variant: MediaVariant, row: app.history.MediaVariant) =
        MediaCacheEntry(messageId, url, variant, row.localPath, File(row.localPath).name, row.byteSize, row.createdAtEpochMillis)
}

class MediaCacheRepository(val dao: MediaCacheDao)
