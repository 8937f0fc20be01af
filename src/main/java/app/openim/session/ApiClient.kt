/*
 * The backend client: HTTP over HttpURLConnection with JSON bodies against the base URL from the settings,
 * authorised with the signed-in account's token (or, where a call says so, its refresh token). Calls run on
 * ioContext; an answer outside 2xx throws HttpStatusException.
 */
package app.openim.session

import app.sync.ProgressListener
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class ApiClient(
    private val baseUrl: String,
    private val accountToken: String?,
    val refreshToken: String?,
    val appVersion: String?,
) {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }
    val ioContext: CoroutineContext = Dispatchers.IO

    /** Sends a JSON request with the account's token, or with refreshToken when one is given. */
    suspend fun request(method: String, path: String, body: String?, refreshToken: String? = null): HttpResponse =
        exchange(method, path, body?.toByteArray(), null, refreshToken ?: accountToken, null)

    /** Sends one request; rawBody goes as it is, and its upload is reported to progress. */
    suspend fun exchange(
        method: String,
        path: String,
        payload: ByteArray?,
        contentType: String?,
        token: String? = accountToken,
        progress: ProgressTracker? = null,
    ): HttpResponse = withContext(ioContext) {
        val connection = URL(baseUrl.trimEnd('/') + "/" + path.trimStart('/')).openConnection() as HttpURLConnection
        try {
            // HttpURLConnection refuses PATCH, so it goes as a POST that names it (X-HTTP-Method-Override).
            if (method == "PATCH") {
                connection.requestMethod = "POST"
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH")
            } else {
                connection.requestMethod = method
            }
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            appVersion?.let { connection.setRequestProperty("X-App-Version", it) }
            if (payload != null) {
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(payload.size)
                connection.setRequestProperty("Content-Type", contentType ?: "application/json; charset=utf-8")
                connection.outputStream.use { out ->
                    var written = 0
                    while (written < payload.size) {
                        val length = minOf(CHUNK, payload.size - written)
                        out.write(payload, written, length)
                        written += length
                        progress?.written(written.toLong())
                    }
                }
            }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
            if (code !in 200..299) throw HttpStatusException(code, bytes.toString(Charsets.UTF_8))
            HttpResponse(code, bytes)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val CHUNK = 16 * 1024

        /** The backend's id of a group: a chat key ("g:" and the id) names the same group as the bare id. */
        fun resolveGroupId(client: ApiClient, groupId: String): String {
            val id = groupId.trim().removePrefix("g:")
            require(id.isNotBlank()) { "group id is required" }
            return id
        }

        fun encodePathSegment(segment: String): String = URLEncoder.encode(segment, "UTF-8").replace("+", "%20")
    }
}

class HttpResponse(val code: Int, val bytes: ByteArray) {
    val body: String get() = bytes.toString(Charsets.UTF_8)
}

/** A backend answer outside 2xx. */
class HttpStatusException(val code: Int, val body: String) : IOException("HTTP $code: $body")

/** Reports an upload's bytes to listener, counted from start within total. */
class ProgressTracker(private val listener: ProgressListener, private val start: Long, private val total: Long) {
    fun written(bytes: Long) {
        listener.onProgress?.invoke(start + bytes, total)
    }
}
