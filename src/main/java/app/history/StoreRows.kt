/* The rows of the local database, as its queries (QueryCallable) read them. */
package app.history

import io.openim.android.sdk.models.Message

/** The conversation's history was cleared: messages sent before clearedBeforeEpochMillis stay hidden. */
data class ConversationClear(
    val accountId: String,
    val conversationId: String,
    val clearedBeforeEpochMillis: Long,
    val updatedAtEpochMillis: Long,
)

/** A message that its sender or an admin recalled. */
data class MessageRecall(
    val accountId: String,
    val conversationId: String,
    val clientMessageId: String,
    val serverMessageId: String,
    val recalledAtEpochMillis: Long,
    val recalledBy: String,
)

/** Which app conversation an OpenIM conversation is, and with whom. */
data class ConversationIdentity(
    val accountId: String,
    val sdkConversationId: String,
    val peerUserId: String,
    val updatedAtEpochMillis: Long,
    val businessConversationId: String,
)

/** Where a media item's file is kept. */
data class MediaPath(val accountId: String, val mediaReferenceId: String, val canonicalPath: String)

/** A media item asked for and not fetched yet. */
data class MediaRequest(val accountId: String, val requestedAtEpochMillis: Long, val mediaReferenceId: String)

/** How far the conversation list was synced, and what it looked like then. */
data class ConversationSyncCursor(
    val requestedAtEpochMillis: Long,
    val version: Long,
    val accountId: String,
    val cursorConversationId: String?,
    val conversationFingerprint: String?,
)

/** One cached file of a media item (its original or a smaller variant). */
data class MediaVariant(
    val accountId: String,
    val mediaReferenceId: String,
    val variant: String,
    val localPath: String,
    val contentType: String,
    val byteSize: Long,
    val createdAtEpochMillis: Long,
    val lastAccessedAtEpochMillis: Long,
)

/**
 * A message of a conversation as the store keeps it: received or loaded from history (state RECEIVED), or sent
 * from this device, with the outbox's delivery bookkeeping (states PENDING, SENDING, UNCERTAIN, SENT, FAILED).
 */
data class MessageRecord(
    val accountId: String,
    override val localId: String,
    override val conversationId: String,
    val conversationTitle: String?,
    val peerUserId: String?,
    val businessGroupId: String?,
    val isGroup: Boolean,
    val sdkConversationId: String?,
    val targetType: String,
    val targetOpenImId: String?,
    val kind: String,
    val body: String?,
    val preparedSdkMessageJson: String?,
    val clientMessageId: String?,
    val state: String,
    val createdAtEpochMillis: Long,
    val updatedAtEpochMillis: Long,
    val retryCount: Int,
    val dispatchAttemptCount: Int,
    val retryBudgetRemaining: Int,
    val dispatchMayHaveSucceeded: Boolean,
    val dispatchStartedAtEpochMillis: Long?,
    val errorCode: String?,
    val mediaReferenceId: String?,
    val remoteMessageId: String?,
    val durableMediaPath: String?,
    val mediaFileName: String?,
    val mediaContentType: String?,
    val mediaByteSize: Long?,
    val mediaDurationMs: Long?,
    val serverSequence: Int,
    val serverSentAtMillis: Long,
    val textExtras: String?,
) : StoredMessage {
    override val messageJson: String? get() = preparedSdkMessageJson
    override val clientMsgId: String? get() = clientMessageId
    override val recipientId: String? get() = targetOpenImId
    override val recipientType: RecipientType
        get() = when (targetType) {
            "USER" -> RecipientType.USER
            "GROUP" -> RecipientType.GROUP
            else -> RecipientType.UNRESOLVED
        }

    /** Handed to the SDK: its attempt is counted and, until it is answered, it may have gone through. */
    fun dispatching(now: Long) = copy(
        state = "UNCERTAIN", updatedAtEpochMillis = now, dispatchAttemptCount = dispatchAttemptCount + 1,
        dispatchMayHaveSucceeded = true, dispatchStartedAtEpochMillis = now,
    )

    /** Confirmed by the server as the message it stored. */
    fun delivered(sent: Message, now: Long) = copy(
        state = "SENT", updatedAtEpochMillis = now, dispatchMayHaveSucceeded = false, errorCode = null,
        clientMessageId = sent.clientMsgID ?: clientMessageId, remoteMessageId = sent.serverMsgID,
        serverSequence = sent.seq, serverSentAtMillis = sent.sendTime,
    )

    /** Not delivered: it waits to be resent while retries are left. */
    fun failed(errorCode: String, now: Long) = copy(
        state = "FAILED", updatedAtEpochMillis = now, dispatchMayHaveSucceeded = false, errorCode = errorCode,
        retryCount = retryCount + 1, retryBudgetRemaining = (retryBudgetRemaining - 1).coerceAtLeast(0),
    )
}
