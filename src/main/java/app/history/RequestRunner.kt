/*
 * Fetches media through HistoryRepository and writes it into the shared holder before returning
 * it, so code holding that reference also sees the result.
 */
package app.history

import kotlin.jvm.internal.Ref

class RequestRunner(
    private val repository: HistoryRepository,
    private val messageId: String?,
    private val mediaReferenceId: String?,
    private val callback: RequestCallback,
    private val holder: Ref.ObjectRef<CachedMedia>,
) {
    suspend operator fun invoke(): CachedMedia {
        val result = HistoryRepository.fetchMedia(repository, messageId, mediaReferenceId, callback, true)
        holder.element = result
        return result
    }
}
