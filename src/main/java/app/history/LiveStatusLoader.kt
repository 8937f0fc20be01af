/*
 * Applies one live record to HistoryStore and returns the resulting snapshot, marked reliable only
 * when the record updated the store and no forced refresh was requested.
 */
package app.history

import app.actions.ConstantSupplier
import app.openim.session.MessageRecord

class LiveStatusLoader(
    private val loader: HistoryStore,
    private val request: HistoryRequest,
    private val record: MessageRecord,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(): LiveStatusResult {
        val updated = loader.applyRecord(request, record, forceRefresh, "LIVE", ConstantSupplier(12))
        return LiveStatusResult(
            view = HistoryStore.loadSnapshot(loader, request),
            reliable = updated && !forceRefresh,
        )
    }
}
