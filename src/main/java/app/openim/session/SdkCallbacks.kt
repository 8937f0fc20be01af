/*
 * The SDK callback objects that OpenImSdkSession and its helpers hand to the OpenIM SDK. Each one resumes the
 * waiting coroutine with the SDK's answer: a kotlin.Result for the session calls, or the raw value (an
 * OpenImException on error) for ConversationSnapshotLoader. The tag picks what a ResultCallback passes on.
 */
package app.openim.session

import app.actions.ThunkTask
import app.history.StoredMessage
import app.history.SendCallbackHandler
import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.AdvancedMessage
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.RevokedInfo
import io.openim.android.sdk.models.SearchResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Tags 7 and 8 resume with the raw value and throw on error. The others resume with a Result: tag 1 the page's
 * messages, tags 3, 4 and 5 the value itself, every other tag Unit.
 */
class ResultCallback<T>(private val cont: CancellableContinuation<*>, private val tag: Int) : OnBase<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: T) {
        val resumed = cont as CancellableContinuation<Any?>
        when (tag) {
            7, 8 -> resumed.resume(data)
            1 -> resumed.resume(Result.success((data as AdvancedMessage).messageList ?: emptyList()))
            3, 4, 5 -> resumed.resume(Result.success(data))
            else -> resumed.resume(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(code: Int, error: String?) {
        val resumed = cont as CancellableContinuation<Any?>
        if (tag == 7 || tag == 8) {
            resumed.resumeWithException(OpenImException(code, error))
        } else {
            resumed.resume(Result.failure<Any?>(OpenImException(code, error)))
        }
    }
}

/**
 * Tag 0 picks the stored message out of a search result, tag 1 passes on a history page's messages, and the
 * login form (owner, cont) resumes with Unit.
 */
class OpenImCallback<T> private constructor(
    private val tag: Int,
    private val cont: CancellableContinuation<*>,
    private val stored: StoredMessage?,
) : OnBase<T> {
    constructor(cont: CancellableContinuation<Result<Message>>, stored: StoredMessage, tag: Int) : this(tag, cont, stored)

    constructor(cont: CancellableContinuation<Result<List<Message>>>, channel: ChannelInfo, tag: Int) :
        this(tag, cont, null)

    constructor(owner: SessionOwner?, cont: CancellableContinuation<Result<Unit>>) : this(2, cont, null)

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: T) {
        val resumed = cont as CancellableContinuation<Result<Any?>>
        when (tag) {
            0 -> {
                val found = (data as SearchResult).findResultItems.orEmpty()
                    .flatMap { it.messageList.orEmpty() }
                    .firstOrNull { it.clientMsgID == stored?.clientMsgId }
                resumed.resume(
                    if (found != null) Result.success(found)
                    else Result.failure(IllegalStateException("OpenIM message not found")),
                )
            }
            1 -> resumed.resume(Result.success((data as AdvancedMessage).messageList ?: emptyList<Message>()))
            else -> resumed.resume(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(code: Int, error: String?) {
        (cont as CancellableContinuation<Result<Any?>>).resume(Result.failure(OpenImException(code, error)))
    }
}

/** A send's answer: the message as the server stored it. Tag 0 is a check-in tip, tag 1 a plain send. */
class SendCallback(
    private val cont: CancellableContinuation<Result<Message>>,
    private val channel: ChannelInfo,
    private val tag: Int,
) : OnMsgSendCallback {
    override fun onSuccess(data: Message) {
        cont.resume(Result.success(data))
    }

    override fun onError(code: Int, error: String?) {
        cont.resume(Result.failure(OpenImException(code, error)))
    }
}

/** A resend's answer, also told to the handler that keeps the stored message. */
class ResendCallback(
    private val stored: StoredMessage,
    private val cont: CancellableContinuation<Result<Message>>,
    private val handler: SendCallbackHandler,
) : OnMsgSendCallback {
    override fun onSuccess(data: Message) {
        handler.onSendSuccess(stored, data)
        cont.resume(Result.success(data))
    }

    override fun onError(code: Int, error: String?) {
        handler.onSendFailure(stored, code, error)
        cont.resume(Result.failure(OpenImException(code, error)))
    }
}

/** Picks the group with groupId out of the SDK's answer. */
class GroupInfoCallback(
    private val cont: CancellableContinuation<Result<GroupInfo>>,
    private val session: OpenImSdkSession,
    private val groupId: String,
) : OnBase<List<GroupInfo>> {
    override fun onSuccess(data: List<GroupInfo>) {
        val group = data.firstOrNull { it.groupID == groupId }
        cont.resume(if (group != null) Result.success(group) else Result.failure(IllegalStateException("OpenIM group not found")))
    }

    override fun onError(code: Int, error: String?) {
        cont.resume(Result.failure(OpenImException(code, error)))
    }
}

/** Issues a member change through the SDK: kind 1 invites, kind 0 removes. */
class GroupMemberAction(
    private val session: OpenImSdkSession,
    private val kind: Int,
) : (TaggedCallback, String, Collection<String>) -> Unit {
    override fun invoke(callback: TaggedCallback, groupId: String, userIds: Collection<String>) {
        if (kind == 1) {
            session.client.groupManager.inviteUserToGroup(callback, groupId, userIds.toList(), "")
        } else {
            session.client.groupManager.kickGroupMember(callback, groupId, userIds.toList(), "")
        }
    }
}

/**
 * Hands each new message on, on the session's dispatcher, unless it is a moments or settings notification that
 * the session consumes itself; revokes go to the session's onRevoked, read receipts to its onReadReceipt.
 */
class IncomingMessageListener(
    private val dispatcher: CoroutineDispatcher,
    private val session: OpenImSdkSession,
    private val onMessage: (Message) -> Unit,
) : OnAdvanceMsgListener {
    override fun onRecvNewMessage(msg: Message) {
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {
            if (!OpenImSdkSession.handleCustomMessage(session, msg)) {
                onMessage(msg)
            }
        })
    }

    override fun onRecvMessageRevokedV2(info: RevokedInfo) {
        ThunkTask(info, 21, session).invoke()
    }

    override fun onRecvC2CReadReceipt(list: List<C2CReadReceiptInfo>) {
        session.onReadReceipt?.invoke(list)
    }
}
