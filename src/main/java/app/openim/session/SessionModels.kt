/*
 * The values that the OpenIM session passes around: conversation summaries and message records mapped from the
 * SDK, the credentials and settings a session starts from, and the published state of a logged-in session.
 */
package app.openim.session

import app.buffer.MessageBuffer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A conversation as the app shows and addresses it, mapped from the SDK by MessageMapper.toConversationSummary. */
data class ChannelInfo(
    @JvmField val id: String,
    @JvmField val userId: String,
    @JvmField val groupId: String,
    @JvmField val name: String,
    @JvmField val unreadCount: Int,
    @JvmField val isGroup: Boolean,
    @JvmField val preview: String,
    @JvmField val latestMsgSendTime: Long,
    @JvmField val draftText: String,
    @JvmField val latestKey: MessageKey,
    @JvmField val pinned: Boolean,
    @JvmField val latestIsRevoke: Boolean,
) {
    /** Whom the conversation is with: the group, or the peer user. */
    val targetId: String get() = if (isGroup) groupId else userId
}

/** A message's identities; two keys match when a non-blank id or a positive seq agrees. */
data class MessageKey(val seq: Int, val clientMsgID: String, val serverMsgID: String) {
    fun matches(other: MessageKey): Boolean =
        (clientMsgID.isNotBlank() && clientMsgID == other.clientMsgID) ||
            (serverMsgID.isNotBlank() && serverMsgID == other.serverMsgID) ||
            (seq > 0 && seq == other.seq)
}

/** A chat message mapped from the SDK by MessageMapper.toMessageRecord. */
data class MessageRecord(
    val conversationId: String,
    val clientMsgID: String,
    val serverMsgID: String,
    val sendID: String,
    val recvID: String,
    val groupID: String,
    val content: String,
    val sendTime: Long,
    val type: String,
    val url: String?,
    val name: String?,
    val mimeType: String?,
    val size: Long?,
    val durationMs: Long?,
    val width: Int?,
    val height: Int?,
    val redPacketId: String?,
    val amount: Long?,
    val count: Int?,
    val greeting: String?,
    val status: Int,
    val seq: Int,
    val senderNickname: String,
    val ex: String?,
    val isRead: Boolean,
    val memberIds: Set<String>?,
) {
    val senderId: String get() = sendID

    /** Whose message it is, for checking it against the store. */
    val userId: String get() = sendID

    /** Where the message was seen: its conversation. */
    val deviceId: String get() = conversationId

    /** The ids the message is known by: client id, server id and seq. */
    val identities: Set<String>
        get() = setOfNotNull(
            clientMsgID.takeIf { it.isNotBlank() }?.let { "c:$it" },
            serverMsgID.takeIf { it.isNotBlank() }?.let { "s:$it" },
            seq.takeIf { it > 0 }?.let { "q:$it" },
        )
}

/** A direct conversation's history read whole, oldest first, with the summary taken before reading. */
data class SnapshotResult(
    val conversation: ChannelInfo,
    val messages: List<MessageRecord>,
    val observedExpectedAnchor: Boolean,
)

data class GroupSummary(
    @JvmField val memberCount: Int,
    @JvmField val groupId: String,
    @JvmField val name: String,
    @JvmField val ownerUserId: String,
    @JvmField val ex: String,
)

/** What the backend hands out for signing in to OpenIM. */
@kotlinx.serialization.Serializable
data class SessionCredentials(
    val businessUserId: String,
    val userId: String,
    val imToken: String,
    val apiAddress: String,
    val websocketAddress: String,
)

data class LoginCredentials(val uid: String, val token: String)

data class SessionConfig(val apiAddress: String, val wsAddress: String, val platform: String, val dataDir: String)

/** Options for bringing the SDK up: its log level. */
class InitOptions(val logLevel: Int)

/** A session that logged in: its host, its messaging calls, its user and the buffer its events pass through. */
class SessionState(
    val owner: SessionHost,
    val client: SessionApi?,
    val userId: String,
    val evidence: EvidenceSession?,
    val eventBuffer: MessageBuffer,
)

/** An error that the OpenIM SDK reported, with its code. */
class OpenImException(val code: Int, message: String?) : Exception("OpenIM error $code: $message")

/** Where a MessageBuffer is: still buffering, flushing after login, delivering at once, or dropped. */
enum class BufferState { BUFFERING, FLUSHING, ACTIVE, DISCARDED }

/** The settings revision that a settings notification announced. */
data class RevisionChange(val revision: Long)

/** How the session retries. */
class RetryPolicy

/**
 * Allows unread work while isAuthorized says so. Put into a coroutine context, it stops that work
 * (MessageMapper.ensureUnreadAuthorized) once the authorization is withdrawn.
 */
class UnreadAuthorization(@JvmField val isAuthorized: (() -> Boolean)?) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<UnreadAuthorization>

    fun isCurrent(): Boolean = isAuthorized?.invoke() != false
}
