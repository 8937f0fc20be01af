/*
 * Reads a user's unread evidence in a conversation: the conversation's history is reconciled against its latest
 * message, on the session's reconciliation dispatcher, while the evidence read stays authorized.
 */
package app.openim.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

class EvidenceSession(private val api: SessionApi, val userId: String) {
    suspend fun collect(conversation: ConversationRef, userId: String): Result<Unit> =
        api.reconcileUnread(conversation, conversation.latestKey.seq.toString())
}

/** Lets other work run between the steps of an evidence read. */
suspend fun awaitEvidenceSlot() = yield()

/**
 * Reads the direct conversation's history up to expectedReadSeq with ConversationSnapshotLoader, and marks the
 * conversation read when the history reached that message. The loader stops once the authorization is withdrawn.
 */
class UnreadReconcileTask(
    private val session: OpenImSdkSession,
    private val target: ChannelInfo,
    private val expectedReadSeq: String,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        val snapshot = runCatching { ConversationSnapshotLoader(session, target, expectedReadSeq)() }
            .getOrElse { return Result.failure(it) }
            .getOrElse { return Result.failure(it) }
        if (!snapshot.observedExpectedAnchor) {
            return Result.failure(IllegalStateException("Unread history does not reach the expected message"))
        }
        return session.markConversationRead(snapshot.conversation)
    }
}
