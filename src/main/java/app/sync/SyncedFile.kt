/* Progress reports of a transfer, and a file once the drive has it. */
package app.sync

class ProgressListener(@JvmField var onProgress: ((Long, Long) -> Unit)? = null)

data class SyncedFile(
    val id: String,
    val name: String,
    val size: Long,
    val contentType: String,
    val url: String,
    val createdAt: String,
)
