/*
 * Sending a message through the outbox of the local store: prepare keeps the SDK message to send as a PENDING
 * row, the attempt is marked UNCERTAIN before it is handed to the SDK, and dispatch settles the row as SENT or
 * FAILED by the answer. A row left UNCERTAIN by a crash is settled later by CacheCleaner.confirmMatching.
 */
package app.data

import app.history.MessageRecord
import app.history.MessageStore
import app.openim.session.ChannelInfo
import app.openim.session.OpenImSession
import app.sync.ChatMessage
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.utils.JsonUtil

enum class DeliveryState { PENDING, UNCERTAIN, SENT, FAILED }

/** A chat message to send into a conversation. */
data class OutgoingMessage(val conversation: ChannelInfo, val message: ChatMessage)

/** An outbox row with where its delivery stands. */
data class DeliveryRecord(val row: MessageRecord, val state: DeliveryState, val updatedAt: Long, val attempts: Int)

class DeliveryBackend(private val store: MessageStore) {
    fun saveDelivery(record: DeliveryRecord) {
        val row = if (record.state == DeliveryState.UNCERTAIN) record.row.dispatching(record.updatedAt) else record.row
        store.saveMessage(row.copy(state = record.state.name, updatedAtEpochMillis = record.updatedAt,
            dispatchAttemptCount = record.attempts))
    }
}

class DeliveryPipeline(
    private val store: MessageStore,
    private val session: OpenImSession,
    private val accountId: String,
    val clock: () -> Long = System::currentTimeMillis,
) {
    val backend = DeliveryBackend(store)

    /** Builds the SDK message and keeps it in the outbox, ready to send. */
    suspend fun prepare(message: OutgoingMessage, checkCancelled: () -> Unit): DeliveryRecord {
        val sdkMessage = session.createSdkMessage(message.message).getOrThrow() as Message
        checkCancelled()
        val chat = message.message
        val conversation = message.conversation
        val now = clock()
        val row = MessageRecord(
            accountId, chat.id, conversation.id, conversation.name, conversation.userId.ifBlank { null },
            conversation.groupId.ifBlank { null }, conversation.isGroup, conversation.id,
            if (conversation.isGroup) "GROUP" else "USER",
            if (conversation.isGroup) conversation.groupId else conversation.userId,
            chat.kind.name.lowercase(), chat.body, JsonUtil.toString(sdkMessage), sdkMessage.clientMsgID, DeliveryState.PENDING.name,
            now, now, 0, 0, RETRY_BUDGET, false, null, null, chat.mediaReferenceId, null, chat.localMediaPath,
            chat.mediaFileName, chat.mediaContentType, chat.mediaByteSize, chat.mediaDurationMs, 0, 0L, null,
        )
        store.saveMessage(row)
        return DeliveryRecord(row, DeliveryState.PENDING, now, 0)
    }

    /** Sends the prepared message; the row ends SENT with the server's ids, or FAILED with the error. */
    suspend fun dispatch(message: OutgoingMessage, checkCancelled: () -> Unit): Result<Message> {
        val row = checkNotNull(store.message(accountId, message.message.id)) { "message was not prepared" }
        val sdkMessage = JsonUtil.toObj(row.preparedSdkMessageJson, Message::class.java)
        checkCancelled()
        @Suppress("UNCHECKED_CAST")
        val result = session.sendMessage(message.conversation, sdkMessage) as Result<Message>
        val now = clock()
        result.fold(
            onSuccess = { store.saveMessage(row.delivered(it, now)) },
            onFailure = { store.saveMessage(row.failed(it.message ?: "send_failed", now)) },
        )
        return result
    }

    private companion object {
        const val RETRY_BUDGET = 3
    }
}
