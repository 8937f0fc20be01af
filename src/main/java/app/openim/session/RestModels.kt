/* The JSON bodies of the backend calls that the session package makes. */
package app.openim.session

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenRequest(
    val baseUrl: String,
    val deviceId: String,
    val deviceToken: String?,
    val appVersion: String?,
)

@Serializable
data class UploadSessionRequest(
    val accountName: String,
    val remoteName: String,
    val totalSize: Long,
    val mimeType: String,
    val metadataTags: List<String>,
)

/** An upload in progress: the server holds offset bytes of total, and takes at most chunkLimit at once. */
@Serializable
data class UploadSession(val id: String, val total: Long, val offset: Long, val chunkLimit: Int)

/** A file the drive stored. */
@Serializable
data class FileMetadata(
    val id: String,
    val name: String,
    val size: Long,
    val contentType: String,
    val url: String,
    val createdAt: String,
)

/** What a nonce-keyed request left on the server: its nonce, its state and the result it gave. */
@Serializable
data class RequestReceipt(val nonce: String, val status: String, val result: String? = null)
