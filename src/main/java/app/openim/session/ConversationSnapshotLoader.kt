/*
 * Reads a one-to-one conversation's whole history in up to 16 pages of 64 messages and returns it
 * oldest first, together with the conversation snapshot taken beforehand. Each page is oriented by
 * the snapshot's read anchor, then checked for falling seqs, unique IDs and senders. The result is
 * returned only if the reloaded conversation still matches the snapshot.
 */
package app.openim.session

import io.openim.android.sdk.enums.ViewType
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class ConversationSnapshotLoader(
    private val session: OpenImSdkSession,
    private val conversation: ChannelInfo,
    private val expectedReadSeq: String,
) {
    suspend operator fun invoke(): Result<SnapshotResult> {
        session.ensureInitialized()
        // Group conversations, or a blank identifier or expected seq, throw
        // IllegalArgumentException rather than giving a failed Result.
        require(!conversation.isGroup && conversation.userId.isBlank().not() && expectedReadSeq.isBlank().not())
        val snapshot = loadConversation(session, conversation)
        // Records are collected newest first; the result lists them oldest first.
        val records = mutableListOf<MessageRecord>(); val seen = HashSet<String>()
        var cursor: Message? = null
        // The first page decides whether later pages are reversed as well.
        var sameOrder = true
        var observedExpectedAnchor = false; var pages = 0
        // At most 16 pages of 64, so 1024 messages, are read.
        while (pages < 16) {
            ensureSession(session)
            // A null cursor requests the first page; later requests continue from the previous
            // page's last message.
            val page = suspendCancellableCoroutine<AdvancedMessage> { continuation ->
                session.client.messageManager.getAdvancedHistoryMessageList(
                    ResultCallback(continuation, 7), conversation.id, cursor, 64, ViewType.History,
                )
            }
            ensureSession(session)
            val history = page.messageList ?: emptyList()
            // An empty or oversized page throws, so an empty history never succeeds.
            check(history.isNotEmpty() && history.size <= 64)
            val ordered = if (cursor == null) {
                // When the anchor sits at the end of the first page, that page is reversed; if
                // neither end matches, it throws.
                if (!messageKey(history.first()).matches(snapshot.latestKey)) {
                    check(messageKey(history.last()).matches(snapshot.latestKey)) {
                        "Unread history does not cover snapshot anchor"
                    }
                    history.reversed()
                } else {
                    history
                }
            } else if (!sameOrder) {
                history.reversed()
            } else {
                history
            }
            // Identity comparison records whether the first page was reversed, for use on later
            // pages.
            if (cursor == null) sameOrder = ordered === history
            val last = ordered.last()
            // A page ending at the cursor made no progress and throws.
            check(cursor?.let { messageKey(it).matches(messageKey(last)) } != true)
            val seqs = ordered.map { it.seq }.filter { it > 0 }
            // Positive seqs must fall strictly, e.g. 90, 89, 87 passes but 90, 91 throws.
            check(seqs.zipWithNext().all { (newer, older) -> newer > older })
            // Records run newest first, so this is the oldest recorded seq; the new page must
            // start below it.
            val lastRecordedSeq = records.lastOrNull { it.seq > 0 }?.seq
            check(lastRecordedSeq == null || seqs.isEmpty() || seqs.first() < lastRecordedSeq)
            for (message in ordered) {
                val key = messageKey(message)
                // Non-blank IDs and a positive seq become prefixed identities; at least one is
                // required and none may repeat across pages.
                val identities = listOfNotNull(
                    key.clientMsgID.takeIf { it.isNotBlank() }?.let { "c:$it" },
                    key.serverMsgID.takeIf { it.isNotBlank() }?.let { "s:$it" },
                    key.seq.takeIf { it > 0L }?.let { "q:$it" },
                )
                check(identities.isNotEmpty() && identities.none { it in seen }); seen += identities
                check(message.sendID.isNullOrBlank().not())
                // This compares with the caller's anchor, not the snapshot's, and stays set once
                // true.
                observedExpectedAnchor = observedExpectedAnchor || key.matches(conversation.latestKey)
                records += MessageMapper.toMessageRecord(conversation.id, message)
            }
            if (page.isEnd) {
                // A read anchor or unread count that changed during reading throws instead of
                // returning.
                val current = loadConversation(session, conversation)
                check(current.latestKey == snapshot.latestKey && current.unreadCount == snapshot.unreadCount)
                ensureSession(session)
                return Result.success(
                    SnapshotResult(
                        conversation = snapshot,
                        messages = records.asReversed(),
                        observedExpectedAnchor = observedExpectedAnchor,
                    ),
                )
            }
            cursor = last
            pages++
        }
        // Only exhausting the page limit yields a failed Result; the checks above throw.
        return Result.failure(IllegalStateException("Unread history exceeds bounded reconciliation"))
    }

    private suspend fun ensureSession(session: OpenImSdkSession) {
        suspendCoroutineUninterceptedOrReturn<Unit> { MessageMapper.ensureUnreadAuthorized(it) }
        session.ensureInitialized()
    }

    /**
     * The mapped summary must keep the requested conversation ID and must not be a group.
     */
    private suspend fun loadConversation(session: OpenImSdkSession, conversation: ChannelInfo): ChannelInfo {
        ensureSession(session)
        val sdkConversation = suspendCancellableCoroutine<ConversationInfo> { continuation ->
            session.client.conversationManager.getOneConversation(
                ResultCallback(continuation, 8), conversation.userId, 1,
            )
        }
        ensureSession(session)
        val summary = MessageMapper.toConversationSummary(sdkConversation, null)
        check(summary.id == conversation.id && summary.isGroup.not())
        return summary
    }

    private fun messageKey(message: Message): MessageKey = MessageKey(
        clientMsgID = message.clientMsgID ?: "",
        serverMsgID = message.serverMsgID ?: "",
        seq = message.seq,
    )
}
