/*
 * Applies a batch of history records to HistoryStore for one channel, then recomputes and saves
 * the channel's verification state and returns the store's result, but only when the stored cutoff
 * matches a positive cutoffTime.
 */
package app.history

import app.actions.ThunkTask
import app.openim.session.ChannelInfo
import app.openim.session.MessageRecord

class HistoryLoader(
    private val task: ThunkTask,
    private val channel: ChannelInfo,
    private val request: HistoryRequest,
    private val loader: HistoryStore,
    private val cutoffTime: Long,
    private val records: List<MessageRecord>,
    private val useVerified: Boolean,
) {
    suspend operator fun invoke(): PaymentResult {
        task()
        require(channel.id == request.channelId)

        val last = loader.loadState(request, task)
        // A cutoff of zero or less, or one that differs from the stored one, skips every write and
        // just returns the current result.
        if (cutoffTime <= 0L || cutoffTime != last.cutoff) {
            return loader.loadResult(request, task)
        }

        for (record in records) {
            loader.applyRecord(request, record, record.senderId == request.ownerId, "HISTORY", task)
        }

        loader.syncChannel(request, channel, false, task)
        val catalogComplete = loader.isChannelComplete(request, channel, task)
        // Only a complete channel whose records all have matching identities counts as verified
        val identitiesMatch = catalogComplete && records.all {
            // With an empty record list, all() is true, so a complete channel alone is enough.
            loader.filterIdentities(it.identities, it.userId, it.deviceId).isNotEmpty()
        }
        // Read again so the copy keeps what applyRecord and syncChannel wrote, not the stale last.
        val current = loader.loadState(request, task)
        val updated = current.copy(
            verification = if (useVerified && identitiesMatch) {
                Verification.VERIFIED
            } else {
                Verification.UNCERTAIN
            },
            timestamp = loader.clock(),
            cutoff = cutoffTime,
        )
        task()
        loader.stateStore.save(updated)
        task()
        val result = loader.loadResult(request, task)
        task()
        return result
    }
}
