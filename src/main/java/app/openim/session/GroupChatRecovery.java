/*
 * Starts GroupConversationCallback's two stages for a coroutine that waits for a Result of
 * GroupConversationResult (suspendCancellableCoroutine hands its CancellableContinuationImpl, which Kotlin
 * code can't name).
 */
package app.openim.session;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class GroupChatRecovery {
    private GroupChatRecovery() {
    }

    public static void start(CancellableContinuation<?> continuation, OpenImSdkSession session, String groupId) {
        session.client.groupManager.getJoinedGroupList(
                new GroupConversationCallback((CancellableContinuationImpl) continuation, session, groupId));
    }
}
