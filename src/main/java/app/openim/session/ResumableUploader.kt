/*
 * Uploads a local file to the drive service in chunks through a server-side upload session that
 * survives restarts. The session id is stored in a cache file so that a later call can resume from
 * the offset the server reports rather than starting again. Each attempt reuses or creates a
 * session, sends the remaining byte ranges, then asks the server to complete the session. If the
 * session disappears, the cache is cleared and a fresh session is tried, up to a fixed number of
 * attempts.
 */
package app.openim.session

import app.sync.ProgressListener
import app.sync.SyncedFile
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

internal class ResumableUploader(
    private val client: DriveApi,
    private val accountName: String,
    private val remoteName: String,
    private val totalSize: Long,
    private val mimeType: String,
    private val metadataTags: List<String>,
    private val accountToken: String,
    private val cacheFile: File,
    private val listener: ProgressListener?,
    private val inputFile: File,
) {
    /**
     * Each pass of the outer loop is one attempt, so at most two sessions are used before upload
     * gives up with an IOException.
     */
    private val maxAttempts = 2

    /**
     * Returns the stored file on success, or null when creating a session answers 404 or 405;
     * other HTTP errors propagate.
     */
    suspend fun upload(): SyncedFile? {
        var attemptIndex = 0
        while (true) {
            if (attemptIndex >= maxAttempts) {
                throw IOException("upload session was lost")
            }
            // The cache file holds the id of a session that can be resumed.
            val existingId = runCatching {
                if (cacheFile.isFile) cacheFile.readText().trim() else null
            }.getOrNull()?.takeIf { it.isNotEmpty() && it.length <= 64 }
            val existing = if (existingId != null) {
                // A cached session for a file of a different size is ignored, because its offsets
                // would not match this input.
                fetchSession(client, accountToken, existingId)?.takeIf { it.total == totalSize }
            } else {
                null
            }
            val session = if (existing != null) {
                existing
            } else {
                val created = try {
                    val response = client.send(
                        method = "POST",
                        path = "media/upload-sessions",
                        body = client.json.encodeToString(
                            UploadSessionRequest.serializer(),
                            UploadSessionRequest(accountName, remoteName, totalSize, mimeType, metadataTags),
                        ),
                        accountToken = accountToken,
                    )
                    if (response.body.isBlank()) throw IOException("server returned an empty response")
                    client.json.decodeFromString(UploadSession.serializer(), response.body)
                } catch (e: HttpStatusException) {
                    if (e.code != 404 && e.code != 405) throw e
                    return null
                }
                // The id is saved before any bytes are sent, so an interrupted upload can be
                // resumed from the cache.
                cacheFile.writeText(created.id)
                created
            }
            var offset = session.offset
            // Chunk size follows the server limit within 256 KiB to 4 MiB; a limit of 100000
            // becomes 262144.
            val step = session.chunkLimit.coerceIn(262144, 4194304)
            listener?.onProgress?.invoke(offset, totalSize)
            var lost = false
            RandomAccessFile(inputFile, "r").use { source ->
                while (offset < totalSize) {
                    // The last chunk is shortened: with totalSize 1000000, step 262144 and offset
                    // 786432, length is 213568.
                    val length = minOf(step.toLong(), totalSize - offset).toInt()
                    val bytes = ByteArray(length)
                    source.seek(offset)
                    source.readFully(bytes)
                    val start = offset
                    // The next offset comes from the server's reply, not start plus length, so the
                    // server decides which bytes are resent.
                    offset = try {
                        val response = client.send(
                            method = "PUT",
                            path = "media/upload-sessions/${client.encodeSegment(session.id)}?offset=$start",
                            rawBody = bytes,
                            contentType = "application/octet-stream",
                            accountToken = accountToken,
                            progressListener = listener?.let { ProgressTracker(it, start, totalSize) },
                        )
                        if (response.body.isBlank()) throw IOException("server returned an empty response")
                        client.json.decodeFromString(UploadSession.serializer(), response.body).offset
                    } catch (e: HttpStatusException) {
                        when (e.code) {
                            404 -> {
                                lost = true
                                // Setting offset to totalSize ends the chunk loop; lost then
                                // routes to the cache reset below.
                                totalSize
                            }
                            // Offset conflict: ask the server where the session stands.
                            409 -> fetchSession(client, accountToken, session.id)?.offset ?: run {
                                lost = true
                                totalSize
                            }
                            else -> throw e
                        }
                    }
                    if (!lost) {
                        listener?.onProgress?.invoke(offset, totalSize)
                    }
                }
            }
            if (!lost) {
                try {
                    val completedResponse = client.send(
                        method = "POST",
                        path = "media/upload-sessions/${client.encodeSegment(session.id)}/complete",
                        accountToken = accountToken,
                    )
                    if (completedResponse.body.isBlank()) throw IOException("server returned an empty response")
                    val file = client.json.decodeFromString(FileMetadata.serializer(), completedResponse.body)
                    val synced = SyncedFile(file.id, file.name, file.size, file.contentType, file.url, file.createdAt)
                    cacheFile.delete()
                    return synced
                } catch (e: HttpStatusException) {
                    // A 404 or 409 on completion is treated as a lost session and leads to a new
                    // attempt; any other code ends the upload.
                    if (e.code != 404 && e.code != 409) {
                        cacheFile.delete()
                        throw e
                    }
                    cacheFile.delete()
                }
            } else {
                cacheFile.delete()
            }
            attemptIndex++
        }
    }
}

/**
 * Returns null only when the session is not found (404); other HTTP errors and empty bodies
 * propagate to the caller.
 */
private suspend fun fetchSession(client: DriveApi, accountToken: String, sessionId: String): UploadSession? {
    return try {
        val response = client.send(
            method = "GET",
            path = "media/upload-sessions/${client.encodeSegment(sessionId)}",
            accountToken = accountToken,
        )
        if (response.body.isBlank()) throw IOException("server returned an empty response")
        client.json.decodeFromString(UploadSession.serializer(), response.body)
    } catch (e: HttpStatusException) {
        if (e.code != 404) throw e
        null
    }
}
