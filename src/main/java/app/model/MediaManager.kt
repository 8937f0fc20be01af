/*
 * Keeps track of the media files the chat has cached: the cache rows, the path each message's media is at, and
 * one lock per file so that a file is not written and exported at once.
 */
package app.model

import app.data.MediaCacheDao
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Where an exported file goes: a folder of its own (the gallery or the downloads). */
data class ExportTarget(val directory: File)

class MediaManager(val cacheDao: MediaCacheDao) {
    /** Message id to the local path of its cached media. */
    val cachedPaths = MutableStateFlow<Map<String, String>>(emptyMap())
    private val locks = ConcurrentHashMap<String, Mutex>()

    fun onCached(messageId: String, localPath: String) {
        cachedPaths.update { it + (messageId to localPath) }
    }

    suspend fun <T> withFileLock(path: String, block: suspend () -> T): T =
        locks.getOrPut(path) { Mutex() }.withLock { block() }
}
