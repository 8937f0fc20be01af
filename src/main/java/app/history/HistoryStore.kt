/*
 * Keeps each conversation's messages in the local store as they come from history pages and live events, with
 * a per-conversation state: the cutoff of the history load in progress, whether the stored history was verified
 * against the conversation, and when.
 */
package app.history

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.openim.session.ChannelInfo
import io.openim.android.sdk.models.Message

/** One history or live operation: whose store, the signed-in OpenIM user, and the conversation. */
data class HistoryRequest(val accountId: String, val ownerId: String, val channelId: String)

enum class Verification { UNCERTAIN, VERIFIED }

/** A conversation's history state: cutoff is the load in progress (0 for none). */
data class ChannelState(val channelId: String, val cutoff: Long, val verification: Verification, val timestamp: Long)

/** What a history operation leaves: the conversation's stored messages and how sure the store is of them. */
data class PaymentResult(val channelId: String, val messages: List<MessageRecord>, val verification: Verification)

/** A live message applied: the conversation as stored now, and whether that view can be trusted as it is. */
data class LiveStatusResult(val view: List<MessageRecord>, val reliable: Boolean)

class ChannelStateStore(private val store: MessageStore, private val accountId: String) {
    fun load(channelId: String): ChannelState =
        store.database.readableDatabase.rawQuery(
            "SELECT cutoff, verification, timestamp FROM channel_states WHERE accountId = ? AND channelId = ?",
            arrayOf(accountId, channelId),
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                ChannelState(channelId, cursor.getLong(0), Verification.valueOf(cursor.getString(1)), cursor.getLong(2))
            } else {
                ChannelState(channelId, 0L, Verification.UNCERTAIN, 0L)
            }
        }

    fun save(state: ChannelState) = store.database.write { db ->
        db.insertWithOnConflict("channel_states", null, ContentValues().apply {
            put("accountId", accountId)
            put("channelId", state.channelId)
            put("cutoff", state.cutoff)
            put("verification", state.verification.name)
            put("timestamp", state.timestamp)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }
}

class HistoryStore(
    val store: MessageStore,
    private val accountId: String,
    val clock: () -> Long = System::currentTimeMillis,
) {
    val stateStore = ChannelStateStore(store, accountId)

    fun loadState(request: HistoryRequest, task: () -> Any?): ChannelState {
        task()
        return stateStore.load(request.channelId)
    }

    /** Starts a history load: its cutoff is the time now, which a later reset or load replaces. */
    fun beginLoad(request: HistoryRequest): Long {
        val cutoff = clock()
        stateStore.save(stateStore.load(request.channelId).copy(cutoff = cutoff))
        return cutoff
    }

    suspend fun loadResult(request: HistoryRequest, task: () -> Any?): PaymentResult {
        task()
        val messages = store.messages(request.accountId, request.channelId)
        return PaymentResult(request.channelId, messages, stateStore.load(request.channelId).verification)
    }

    /**
     * Stores one message; returns whether the store changed. A message sent before the conversation was cleared
     * is left out. An own message confirms the outbox row with the same client id; otherwise a stored message is
     * only written again when overwrite is set.
     */
    suspend fun applyRecord(
        request: HistoryRequest,
        record: app.openim.session.MessageRecord,
        overwrite: Boolean,
        source: String,
        task: () -> Any?,
    ): Boolean {
        task()
        val clear = store.clear(request.accountId, request.channelId)
        if (clear != null && record.sendTime < clear.clearedBeforeEpochMillis) return false
        val localId = record.clientMsgID.ifBlank { record.serverMsgID }
        val existing = store.messageByClientId(request.accountId, localId) ?: store.message(request.accountId, localId)
        if (existing != null && existing.state == "RECEIVED" && !overwrite) return false
        val own = record.sendID == request.ownerId
        val now = clock()
        val row = MessageRecord(
            accountId = request.accountId,
            localId = existing?.localId ?: localId,
            conversationId = request.channelId,
            conversationTitle = existing?.conversationTitle,
            peerUserId = if (!own) record.sendID else record.recvID.ifBlank { null },
            businessGroupId = record.groupID.ifBlank { null },
            isGroup = record.groupID.isNotBlank(),
            sdkConversationId = request.channelId,
            targetType = if (record.groupID.isNotBlank()) "GROUP" else "USER",
            targetOpenImId = if (record.groupID.isNotBlank()) record.groupID else if (own) record.recvID else record.sendID,
            kind = record.type,
            body = record.content,
            preparedSdkMessageJson = existing?.preparedSdkMessageJson,
            clientMessageId = record.clientMsgID,
            state = if (own) "SENT" else "RECEIVED",
            createdAtEpochMillis = existing?.createdAtEpochMillis ?: record.sendTime,
            updatedAtEpochMillis = now,
            retryCount = existing?.retryCount ?: 0,
            dispatchAttemptCount = existing?.dispatchAttemptCount ?: 0,
            retryBudgetRemaining = existing?.retryBudgetRemaining ?: 0,
            dispatchMayHaveSucceeded = false,
            dispatchStartedAtEpochMillis = existing?.dispatchStartedAtEpochMillis,
            errorCode = null,
            mediaReferenceId = record.url ?: record.redPacketId,
            remoteMessageId = record.serverMsgID,
            durableMediaPath = existing?.durableMediaPath,
            mediaFileName = record.name,
            mediaContentType = record.mimeType,
            mediaByteSize = record.size,
            mediaDurationMs = record.durationMs,
            serverSequence = record.seq,
            serverSentAtMillis = record.sendTime,
            textExtras = record.ex,
        )
        if (existing != null && row.copy(updatedAtEpochMillis = existing.updatedAtEpochMillis) == existing) return false
        store.saveMessage(row)
        return true
    }

    /** Records which conversation and peer the OpenIM conversation is. */
    fun syncChannel(request: HistoryRequest, channel: ChannelInfo, force: Boolean, task: () -> Any?) {
        task()
        store.saveIdentity(
            ConversationIdentity(request.accountId, channel.id, channel.userId.ifBlank { channel.groupId }, clock(), channel.id),
        )
    }

    /** Whether the store holds the conversation's latest message, so the history reaches it. */
    suspend fun isChannelComplete(request: HistoryRequest, channel: ChannelInfo, task: () -> Any?): Boolean {
        task()
        val latest = channel.latestKey.clientMsgID
        return latest.isBlank() || store.messageByClientId(request.accountId, latest) != null
    }

    /**
     * The identities among these that the store holds for a message of userId in the conversation deviceId: a
     * received message from that user, or one sent from this account.
     */
    suspend fun filterIdentities(identities: Set<String>, userId: String, deviceId: String): Collection<String> {
        val stored = store.messages(accountId, deviceId).filter { it.state != "RECEIVED" || it.peerUserId == userId }
        return identities.filter { identity ->
            stored.any { row ->
                identity == "c:${row.clientMessageId}" || identity == "s:${row.remoteMessageId}" ||
                    identity == "q:${row.serverSequence}"
            }
        }
    }

    companion object {
        /** The conversation's stored messages, oldest first. */
        suspend fun loadSnapshot(loader: HistoryStore, request: HistoryRequest): List<MessageRecord> =
            loader.store.messages(request.accountId, request.channelId)
    }
}
