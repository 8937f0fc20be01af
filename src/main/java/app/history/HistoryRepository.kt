/*
 * Fetches a message's media into the app's cache: a file already cached is used as it is (and marked used),
 * otherwise it is requested, downloaded from the drive, recorded as the item's original and handed to the
 * callback on the main thread. The cache keeps under its size limit by dropping the files used least recently,
 * except those kept as an item's canonical path.
 */
package app.history

import android.os.Handler
import android.os.Looper
import app.actions.ThunkTask
import app.openim.session.DriveApi
import java.io.File

/** Told on the main thread when a media file is in the cache. */
class RequestCallback(val onFile: (File) -> Unit)

/** A media file in the cache: the message it belongs to, its media reference and where it is. */
data class CachedMedia(@JvmField val messageId: String?, @JvmField val mediaReferenceId: String, @JvmField val path: String)

class HistoryRepository(
    val store: MessageStore,
    val drive: DriveApi,
    val accountId: String,
    val accountToken: String,
    val cacheDir: File,
    val clock: () -> Long = System::currentTimeMillis,
) {
    companion object {
        /** With persist, the file's path is also kept as the item's canonical path. */
        suspend fun fetchMedia(
            repository: HistoryRepository,
            messageId: String?,
            mediaReferenceId: String?,
            callback: RequestCallback,
            persist: Boolean,
        ): CachedMedia = with(repository) {
            val reference = requireNotNull(mediaReferenceId?.takeIf { it.isNotBlank() }) { "media reference is required" }
            val cached = store.mediaVariant(accountId, reference, ORIGINAL)?.takeIf { File(it.localPath).isFile }
            val file = if (cached != null) {
                store.saveMediaVariant(cached.copy(lastAccessedAtEpochMillis = clock()))
                File(cached.localPath)
            } else {
                store.saveMediaRequest(MediaRequest(accountId, clock(), reference))
                val response = drive.send(method = "GET", path = "media/${drive.encodeSegment(reference)}", accountToken = accountToken)
                val target = File(cacheDir, "media/" + reference.replace(Regex("[^A-Za-z0-9._-]"), "_"))
                target.parentFile?.mkdirs()
                target.writeBytes(response.bytes)
                val now = clock()
                store.saveMediaVariant(MediaVariant(accountId, reference, ORIGINAL, target.path, "application/octet-stream",
                    target.length(), now, now))
                store.deleteMediaRequest(accountId, reference)
                trim(repository)
                target
            }
            if (persist) store.saveMediaPath(MediaPath(accountId, reference, file.path))
            Handler(Looper.getMainLooper()).post { ThunkTask(callback.onFile, 1, file).invoke() }
            CachedMedia(messageId, reference, file.path)
        }

        const val ORIGINAL = "original"
        const val CACHE_LIMIT_BYTES = 64L * 1024 * 1024

        private suspend fun trim(repository: HistoryRepository) = with(repository) {
            val cached = store.cachedMedia(accountId)
            val kept = store.mediaPaths(accountId).map { it.canonicalPath }.toSet()
            var total = cached.sumOf { it.byteSize }
            for (entry in cached) {
                if (total <= CACHE_LIMIT_BYTES) break
                if (entry.localPath in kept) continue
                File(entry.localPath).delete()
                store.deleteMediaVariant(entry)
                total -= entry.byteSize
            }
        }
    }
}
