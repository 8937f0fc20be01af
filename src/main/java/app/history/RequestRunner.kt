/*
 * Fetches media through HistoryRepository and writes it into the shared holder before returning
 * it, so code holding that reference also sees the result.
 */
package app.history

import kotlin.jvm.internal.Ref

class RequestRunner(
    private val repository: HistoryRepository,
    private val firstId: String?,
    private val secondId: String?,
    private val callback: RequestCallback,
    private val holder: Ref.ObjectRef<CachedMedia>,
) {
    suspend operator fun invoke(): CachedMedia {
        val result = HistoryRepository.fetchMedia(repository, firstId, secondId, callback, true)
        holder.element = result
        return result
    }
}
