/*
 * Bridges two asynchronous OpenIM SDK replies into one coroutine result that recovers a group's
 * conversation. A mode-1 instance receives the group list and picks the single group whose id
 * equals groupId. It then asks the session's ConversationManager for that conversation, passing a
 * new mode-0 instance that carries the matched GroupInfo and the same continuation. The mode-0
 * instance maps the reply, checks that it is a group conversation with the same id, and resumes
 * with a GroupConversationResult. Every error or failed check resumes with a failure instead, and
 * nothing is resumed once the continuation is no longer active.
 */
package app.openim.session;

import kotlin.collections.CollectionsKt;
import compose.ComposeUtils;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import app.chat2.CursorUtil;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.GroupInfo;
import results.ResultBox;

import java.util.Iterator;
import java.util.List;

public final class GroupConversationCallback implements OnBase {
    // 0: resolves the conversation of a known group, 1: looks the group up in a group list
    public final int mode;
    // GroupInfo in mode 0, OpenImSdkSession in mode 1
    public final Object source;
    /**
     * Shared by both stages: the mode-1 instance hands this same continuation to the mode-0
     * instance it creates, so the caller's wait ends only when the second stage resumes it.
     */
    public final CancellableContinuation continuation;
    /**
     * Compared against in both stages; in mode 1 it is also the id of the conversation fetched
     * next.
     */
    public final String groupId;

    /**
     * Second-stage form, created by the mode-1 branch of onSuccess once exactly one matching group
     * is found.
     */
    public GroupConversationCallback(GroupInfo groupInfo, CancellableContinuationImpl continuation, String groupId) {
        this.mode = 0;
        this.source = groupInfo;
        this.continuation = continuation;
        this.groupId = groupId;
    }

    /**
     * First-stage form; the session supplies the conversation manager used to start the second
     * stage.
     */
    public GroupConversationCallback(CancellableContinuationImpl continuation, OpenImSdkSession openImSession, String groupId) {
        this.mode = 1;
        this.continuation = continuation;
        this.source = openImSession;
        this.groupId = groupId;
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onError(int code, String message) {
        // Both modes resume with an IllegalStateException wrapped by CursorUtil.wrapError. Only
        // the message prefix differs, so the failure shows whether the group lookup or the
        // conversation lookup failed. A null SDK message becomes an empty string.
        switch (this.mode) {
            case 0: {
                // The isActive check keeps a continuation that was already cancelled or resumed
                // from being resumed a second time.
                if (continuation.isActive()) {
                    ErrorReporter.resume(CursorUtil.wrapError(new IllegalStateException(ComposeUtils.concat(code,
                            "OpenIM group conversation recovery failed ", ": ", message != null ? message : ""))),
                            continuation);
                    return;
                }
                break;
            }
            default: {
                if (continuation.isActive()) {
                    ErrorReporter.resume(CursorUtil.wrapError(new IllegalStateException(ComposeUtils.concat(code,
                            "OpenIM group recovery failed ", ": ", message != null ? message : ""))),
                            continuation);
                    return;
                }
                break;
            }
        }
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onSuccess(Object value) {
        Object next;
        switch (this.mode) {
            case 0:
                ConversationInfo rawSession = (ConversationInfo) value;
                GroupInfo rawGroupInfo = (GroupInfo) this.source;
                // A null reply skips mapping, so info stays null and ends in the not-found failure
                // below.
                ChannelInfo info = rawSession != null ? MessageMapper.toConversationSummary(rawSession, rawGroupInfo.getGroupName()) : null;
                if (info != null) {
                    // A conversation that maps correctly is still discarded if it is not a group
                    // conversation or names another group, so a mismatched reply also fails as not
                    // found.
                    if (!info.isGroup || !Intrinsics.areEqual(info.groupId, this.groupId)) {
                        info = null;
                    }
                }
                if (continuation.isActive()) {
                    if (info == null) {
                        ErrorReporter.resume(ErrorReporter.failure("OpenIM group conversation was not found"), continuation);
                    } else {
                        // Null id, name and owner become empty strings, and the group's ex value
                        // is stored as JSON text.
                        GroupSummary summary = new GroupSummary(rawGroupInfo.getMemberCount().intValue(),
                                        rawGroupInfo.getGroupID() != null ? rawGroupInfo.getGroupID() : "",
                                        rawGroupInfo.getGroupName() != null ? rawGroupInfo.getGroupName() : "",
                                        rawGroupInfo.getOwnerUserID() != null ? rawGroupInfo.getOwnerUserID() : "",
                                        JsonUtils.toJson(rawGroupInfo.getEx()));
                        continuation.resumeWith(ResultBox.box(new GroupConversationResult(info, summary)));
                    }
                    return;
                }
                return;
            default:
                GroupInfo exactMatch;
                // A null list counts as empty, so the loop finds nothing and the not-found failure
                // follows.
                List groups = (List) value;
                if (groups == null) {
                    groups = CollectionsKt.emptyList();
                }
                Iterator<?> iterator = groups.iterator();
                boolean found = false;
                Object exact = null;
                // a group is taken only when its id occurs exactly once
                while (true) {
                    if (!iterator.hasNext()) {
                        exactMatch = found ? (GroupInfo) exact : null;
                        break;
                    }
                    next = iterator.next();
                    // Worked case: searching for A in [A, B, A], the first A sets found, and the
                    // second A breaks with exactMatch null, so a duplicated id fails the same way
                    // as a missing one.
                    if (Intrinsics.areEqual(((GroupInfo) next).getGroupID(), this.groupId)) {
                        if (found) {
                            exactMatch = null;
                            break;
                        } else {
                            found = true;
                            exact = next;
                        }
                    }
                }
                if (exactMatch == null) {
                    if (continuation.isActive()) {
                        ErrorReporter.resume(ErrorReporter.failure("OpenIM group was not found"), continuation);
                    }
                } else {
                    OpenImSdkSession openImSession = (OpenImSdkSession) this.source;
                    ConversationManager conversationManager = openImSession.client.conversationManager;
                    CancellableContinuationImpl callback = (CancellableContinuationImpl) continuation;
                    // Starts the second stage without resuming here; the mode-0 callback built on
                    // this line will resume the shared continuation later.
                    conversationManager.getOneConversation(new GroupConversationCallback(exactMatch, callback, this.groupId), this.groupId, 3);
                }
                return;
        }
    }
}
