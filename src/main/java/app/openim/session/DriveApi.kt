/*
 * The account's drive on the backend: it hands out the account's OpenIM credential and stores files in upload
 * sessions, over the app's ApiClient.
 */
package app.openim.session

class DriveApi(
    private val client: ApiClient,
    private val accountToken: String?,
    private val accountUserId: String?,
) {
    val json get() = client.json

    /** The business id of the signed-in account, or null when none is signed in. */
    fun currentUserId(): String? = accountUserId?.takeIf { it.isNotBlank() }

    suspend fun fetchImCredential(): Result<SessionCredentials> = runCatching {
        val token = accountToken?.takeIf { it.isNotBlank() } ?: throw IllegalStateException("no account is signed in")
        val response = send(method = "GET", path = "im/credential", accountToken = token)
        json.decodeFromString(SessionCredentials.serializer(), response.body)
    }

    fun encodeSegment(segment: String): String = ApiClient.encodePathSegment(segment)

    /** Sends one request with accountToken; an answer outside 2xx throws HttpStatusException with its code. */
    suspend fun send(
        method: String,
        path: String,
        body: String? = null,
        rawBody: ByteArray? = null,
        contentType: String? = null,
        accountToken: String,
        progressListener: ProgressTracker? = null,
    ): HttpResponse = client.exchange(method, path, rawBody ?: body?.toByteArray(), contentType, accountToken, progressListener)
}
