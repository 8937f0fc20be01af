/*
 * Work that the chat's small actions start on the view model: loading a group's details, saving its pinned
 * messages' order, placing a call asked for before the microphone was granted, and the tokens and helpers around them.
 */
package app.chat2

import app.chat.GroupApi
import app.chat.GroupDetails
import app.model.CallType
import app.model.DialPad
import app.sync.ChatGroup
import app.sync.MessagePager
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// The view model's own `app` hides the app package in its expressions; these name the types that it makes.
internal typealias Pager = MessagePager
internal typealias PinPad = DialPad

/** Loads a group's details by its key (its id); kind 1 hands them to onLoaded. */
class LoadGroupTask(
    private val viewModel: ChatViewModel,
    private val key: String,
    private val onLoaded: (GroupDetails) -> Unit,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> onLoaded(GroupApi(viewModel.app.apiClient()).fetchGroup(key))
            else -> throw IllegalArgumentException("LoadGroupTask kind $kind")
        }
    }
}

/** Saves the order of a group's pinned messages (by their ids) under the group's key; the answer is the group's board. */
class ThreadSyncTask(
    private val ids: List<String>,
    private val viewModel: ChatViewModel,
    private val key: String,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = viewModel.app.apiClient()
        val path = "groups/${app.openim.session.ApiClient.encodePathSegment(key)}/pinned-messages"
        val answer = client.request("PUT", path, client.json.encodeToString(ListSerializer(String.serializer()), ids))
        viewModel.pinBoards().commit(key, client.json.decodeFromString(app.data.PinBoard.serializer(), answer.body))
    }
}

/**
 * Places the call asked for before the microphone was granted: to targetId, from the conversation. The call's client
 * id comes from when it was asked for, so asking again for the same call does not place a second one. Unless it is
 * to go at once, it waits for the page load that runs.
 */
class SendTask(
    private val since: Long,
    private val conversation: ChatGroup,
    private val pager: MessagePager,
    private val viewModel: ChatViewModel,
    private val completion: Continuation<*>?,
    private val targetId: String,
    private val immediate: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!immediate) pager.job.join()
        viewModel.activeCall.value = viewModel.api.createCall(targetId, CallType.VOICE, "${conversation.id}-$since")
    }
}

/** A selection made in the open chat: the sync token it was made under and the sign-in it belongs to. */
data class SelectionToken(val token: String, val epoch: Long)

/** Where the reconnect token comes from. */
fun interface TokenSource {
    fun getToken(): String?
}

/** Holds the messaging client whose token a reconnect uses. */
class ClientHolder(@JvmField val client: TokenSource)

object ReleaseHelper {
    /** Deletes the copy of a picked media item that was staged for sending. */
    @JvmStatic
    fun releaseItem(viewModel: ChatViewModel, id: String) {
        File(File(viewModel.app.cacheDir, "picked"), id).delete()
    }

    /** Tells the user that the microphone was refused. */
    @JvmStatic
    fun showPermissionDenied(viewModel: ChatViewModel) {
        viewModel.logMessage("没有麦克风权限，可在系统设置中打开")
    }
}
