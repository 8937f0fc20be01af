/*
 * The backend client for the signed-in account: HTTP over HttpURLConnection with JSON bodies, against the base
 * URL from the settings, authorised with the account's token. It hands out the OpenIM credential of the account.
 */
package app.openim.session

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class DriveApi(
    private val baseUrl: String,
    private val accountToken: String?,
    private val accountUserId: String?,
) {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /** The business id of the signed-in account, or null when none is signed in. */
    fun currentUserId(): String? = accountUserId?.takeIf { it.isNotBlank() }

    suspend fun fetchImCredential(): Result<SessionCredentials> = runCatching {
        val token = accountToken?.takeIf { it.isNotBlank() } ?: throw IllegalStateException("no account is signed in")
        val response = send(method = "GET", path = "im/credential", accountToken = token)
        json.decodeFromString(SessionCredentials.serializer(), response.body)
    }

    fun encodeSegment(segment: String): String = URLEncoder.encode(segment, "UTF-8").replace("+", "%20")

    /** Sends one request; an answer outside 2xx throws HttpStatusException with its code. */
    suspend fun send(
        method: String,
        path: String,
        body: String? = null,
        rawBody: ByteArray? = null,
        contentType: String? = null,
        accountToken: String,
    ): HttpResponse = withContext(Dispatchers.IO) {
        val connection = URL(baseUrl.trimEnd('/') + "/" + path.trimStart('/')).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.setRequestProperty("Authorization", "Bearer $accountToken")
            val payload = rawBody ?: body?.toByteArray()
            if (payload != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", contentType ?: "application/json; charset=utf-8")
                connection.outputStream.use { it.write(payload) }
            }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            if (code !in 200..299) throw HttpStatusException(code, text)
            HttpResponse(code, text)
        } finally {
            connection.disconnect()
        }
    }
}

class HttpResponse(val code: Int, val body: String)

/** A backend answer outside 2xx. */
class HttpStatusException(val code: Int, body: String) : IOException("HTTP $code: $body")
