/*
 * Packs several unrelated suspend actions into one callable object. Each secondary constructor
 * stores its arguments in seven untyped slots and picks a case number, and invoke runs the private
 * method for that case, which casts the slots back to their real types. The actions are: editing a
 * group's pin board with conflict recovery, submitting a profile, rejoining a call, group settings
 * and nickname updates on the IO context, leaving a group, favoriting a chat message, saving a
 * contact tag, and sending a track request that suspends until it is answered. Cases share no
 * state, so the slot order a constructor writes must match the order its case method reads.
 */
package app.chat

import android.util.Log
import app.call.CallController
import app.call.CallEvent
import app.call.CallStatus
import app.openim.session.ApiException
import app.data.ContactTag
import app.data.PinBoard
import app.favorites.FavoritesViewModel
import app.favorites.TagComparator
import app.favorites.syncRetryDelaysMs
import app.home.ApiCredentials
import app.home.HomeViewModel
import app.home.ImConnectionState
import app.im.GroupSettingsUpdate
import app.im.ImRepository
import app.im.NicknameUpdate
import app.model.CallCredentials
import app.sync.ChatMessage
import app.model.MessageStatus
import app.sync.MessageType
import app.openim.resolveImGroupId
import app.util.showToast
import io.livekit.android.room.a_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import rtc.proto.SignalMessage
import rtc.proto.TrackRequestBuilder
import rtc.proto.TrackType

/**
 * Because the slots are untyped, a constructor whose slot order does not match its case method
 * fails only at run time, with a ClassCastException inside invoke.
 */
@Suppress("UNCHECKED_CAST")
class FavoriteActionCoroutine private constructor(
    private val caseIndex: Int,
    private val owner: Any?,
    private val text: String?,
    private val key: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val extraArg: Any?,
) : suspend () -> Any? {

    /**
     * Case 7 stores the conversation id in key, the message in firstArg, the view model in
     * secondArg and the attachment check in extraArg, which is the order favoriteMessage reads
     * them.
     */
    constructor(
        message: ChatMessage,
        viewModel: FavoritesViewModel,
        conversationId: String,
        isAttached: () -> Boolean,
    ) : this(7, null, null, conversationId, message, viewModel, isAttached)

    /**
     * Case 2 keeps roomId in text so rejoinCall can compare it with the active call's room. The
     * event and both statuses are passed to shouldRejoin.
     */
    constructor(
        controller: CallController,
        event: CallEvent,
        previous: CallStatus,
        current: CallStatus,
        roomId: String,
        credentials: CallCredentials,
    ) : this(2, controller, roomId, event, previous, current, credentials)

    /**
     * Case 8 puts the existing tag in owner, where null means a new tag is created. The name goes
     * in text, targetId in key, the member ids in secondArg and the callback in extraArg.
     */
    constructor(
        existing: ContactTag?,
        viewModel: FavoritesViewModel,
        name: String,
        targetId: String,
        memberIds: Set<String>,
        onSaved: () -> Unit,
    ) : this(8, existing, name, targetId, viewModel, memberIds, onSaved)

    /**
     * The case number comes from the caller. The id goes in key, the receiver in secondArg and the
     * function in extraArg, which is the layout editPinBoard (0) and leaveGroup (5) read.
     */
    constructor(
        receiver: Any,
        id: String,
        block: Function<*>,
        kind: Int,
    ) : this(kind, null, null, id, null, receiver, block)

    /**
     * The receiver goes in owner and the rest fill text through extraArg in order. This layout
     * matches submitProfile, applyGroupSettings, updateGroupSettings and addTrack.
     */
    constructor(
        receiver: Any,
        first: String,
        second: String,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int,
    ) : this(kind, receiver, first, second, third, fourth, fifth)

    /**
     * Case 4 stores the nickname in text and the repository in owner. The other four strings pass
     * unchanged into NicknameUpdate.
     */
    constructor(
        nickname: String,
        repository: ImRepository,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
    ) : this(4, repository, nickname, second, third, fourth, fifth)

    /**
     * Any case number other than 0 to 8 runs addTrack.
     */
    override suspend fun invoke(): Any? = when (caseIndex) {
        0 -> editPinBoard()
        1 -> submitProfile()
        2 -> rejoinCall()
        3 -> applyGroupSettings()
        4 -> updateNickname()
        5 -> leaveGroup()
        6 -> updateGroupSettings()
        7 -> favoriteMessage()
        8 -> saveTag()
        else -> addTrack()
    }

    /**
     * Applies the transform to the group's board and commits the result. On an ApiException, the
     * error code decides whether the group is dropped locally, the board is refreshed, or the
     * error is simply rethrown. Every failure path ends by throwing the original error.
     */
    private suspend fun editPinBoard(): Any? {
        val groupId = key as String
        val controller = secondArg as PinBoardController
        controller.ensureLoaded()
        // The cached board is used when one is held for this group; otherwise the board is
        // fetched, so the transform always receives a board.
        val board = controller.state.value.pins[groupId] ?: controller.pinApi.fetchBoard(groupId)
        // After each suspension point, cancellation is checked and checkSession is called again
        // before state is touched.
        coroutineContext.ensureActive()
        controller.checkSession()
        val error = try {
            val transform = extraArg as suspend (PinBoard) -> PinBoard
            controller.commit(groupId, transform(board))
            // Success returns here. Only an ApiException reaches the recovery code below; any
            // other exception propagates directly.
            return Unit
        } catch (e: ApiException) {
            e
        }
        coroutineContext.ensureActive()
        controller.checkSession()
        val code = error.code
        // Example: "group_not_found" is not in the first set but is in the second, so the group's
        // pins are removed and the controller reloads before rethrowing. An unlisted code such as
        // "timeout" is rethrown with no state change.
        if (code !in setOf("revision_conflict", "pin_not_found", "group_admin_required")) {
            if (code in setOf("group_membership_required", "group_not_found")) {
                controller.mutableState.value =
                    controller.state.value.copy(pins = controller.state.value.pins - groupId)
                controller.reload()
            }
            throw error
        }
        // Refresh the local copy from the server, then still report the original failure.
        val refreshError = runCatching {
            val fresh = controller.pinApi.fetchBoard(groupId)
            controller.commit(groupId, fresh)
        }.exceptionOrNull()
        // runCatching also catches cancellation, so a CancellationException is rethrown here to
        // keep the coroutine cancellable.
        if (refreshError is CancellationException) throw refreshError
        coroutineContext.ensureActive()
        controller.checkSession()
        val refreshCode = (refreshError as? ApiException)?.code
        // A successful refresh yields a null code, which is not in the set, so the original error
        // is thrown with the fresh board already committed.
        if (refreshCode !in setOf("group_membership_required", "group_not_found")) {
            throw error
        }
        controller.mutableState.value =
            controller.state.value.copy(pins = controller.state.value.pins - groupId)
        // A failure in reload is swallowed after the checks, so the caller still receives the
        // original error rather than the reload's.
        try {
            controller.reload()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            coroutineContext.ensureActive()
            controller.checkSession()
        }
        throw error
    }

    /**
     * Passes the five slots straight to the profile API and returns its result unchanged.
     */
    private suspend fun submitProfile(): Any? {
        val repository = owner as ProfileRepository
        return repository.api.submit(
            text as String,
            key as String,
            firstArg as String,
            secondArg as ProfileKind,
            extraArg as String,
        )
    }

    /**
     * Rejoins only when all three hold: a call is active, shouldRejoin accepts the event and
     * status change, and the call is still in the room captured at construction. An event for a
     * different room is ignored.
     */
    private suspend fun rejoinCall(): Any? {
        val controller = owner as CallController
        val call = controller.activeCall
        if (call != null) {
            if (controller.shouldRejoin(key as CallEvent, firstArg as CallStatus, secondArg as CallStatus) &&
                call.session.roomId == text
            ) {
                controller.join(call, (extraArg as CallCredentials).token, false)
            }
        }
        return Unit
    }

    /**
     * Runs GroupSettingsUpdate on the repository's IO context. The three nullable ints pass
     * through unchanged, null included.
     */
    private suspend fun applyGroupSettings(): Any? {
        val repository = owner as ImRepository
        return withContext(
            repository.ioContext,
            GroupSettingsUpdate(
                text as String,
                repository,
                key as String,
                firstArg as Int?,
                secondArg as Int?,
                extraArg as Int?,
            ),
        )
    }

    private suspend fun updateNickname(): Any? {
        // Because the input is trimmed first, " a " is stored as "a", and whitespace-only input
        // fails the require with an IllegalArgumentException.
        val nickname = (text as String).trim()
        require(!nickname.isBlank()) { "nickname must not be blank" }
        val repository = owner as ImRepository
        val userId = repository.requireUserId()
        val accounts = repository.tokenStore
        val accountId = accounts.currentToken()
        // Only pass the stored account along when it belongs to the signed-in user.
        val matchingAccountId =
            if (accountId != null && accounts.userIdOf(accountId) == userId) accountId else null
        return withContext(
            repository.ioContext,
            NicknameUpdate(
                repository,
                nickname,
                key as String,
                firstArg as String,
                secondArg as String,
                extraArg as String,
                userId,
                matchingAccountId,
            ),
        )
    }

    /**
     * The service-side quit runs first. If it fails, the error is shown and no local state
     * changes.
     */
    private suspend fun leaveGroup(): Any? {
        val groupId = key as String
        val viewModel = secondArg as HomeViewModel
        val failure = viewModel.chatService.quitGroup(groupId).exceptionOrNull()
        if (failure != null) {
            viewModel.showError(failure)
            return Unit
        }
        val onLeft = extraArg as () -> Unit
        // The IM client quit runs only while connected. Its failure is only logged, so it never
        // undoes or blocks the local cleanup below.
        val imGroupId = resolveImGroupId(viewModel, groupId)
        if (imGroupId != null) {
            val client = viewModel.imClient
            if (client != null && viewModel.connectionStatus.value == ImConnectionState.CONNECTED) {
                val quitFailure = client.quitGroup(imGroupId).exceptionOrNull()
                if (quitFailure != null) {
                    Log.w("Lumora", "OpenIM quit left to the server: " + quitFailure.javaClass.simpleName)
                }
            }
        }
        // Local state is cleared only after the quit succeeded. Conversations matching the group
        // by id or targetId are removed, and onLeft runs last.
        viewModel.currentGroup.value = null
        viewModel.conversations.value =
            viewModel.conversations.value.filter { it.id != groupId && it.targetId != groupId }
        viewModel.openGroupId.value = null
        viewModel.groupMembers.value = emptyList()
        onLeft()
        return Unit
    }

    /**
     * Failures go to showError instead of being thrown, so this case always returns Unit.
     */
    private suspend fun updateGroupSettings(): Any? {
        val viewModel = owner as HomeViewModel
        val result = viewModel.chatService.updateGroupSettings(
            text as String,
            key as String,
            firstArg as Int?,
            secondArg as Int?,
            extraArg as Int?,
        )
        result.fold(
            onSuccess = { group ->
                viewModel.currentGroup.value = group
                showToast("\u5df2\u4fdd\u5b58", true)
            },
            onFailure = { viewModel.showError(it) },
        )
        return Unit
    }

    /**
     * Signals a detached destination as a CancellationException rather than an ordinary error.
     */
    private fun requireNotRetired(isAttached: () -> Boolean) {
        if (!isAttached()) throw CancellationException("Favorite destination retired")
    }

    /**
     * Resolves the message's server id, reloads that message from the server, checks it still
     * matches the local copy, and then adds it to favorites.
     */
    private suspend fun favoriteMessage(): Any? {
        val conversationId = key as String
        val isAttached = extraArg as () -> Boolean
        val viewModel = secondArg as FavoritesViewModel
        val message = firstArg as ChatMessage
        // Only sent, unrevoked messages that are not red packets pass. Anything else fails with an
        // IllegalArgumentException carrying the lambda's message.
        require(
            message.state == MessageStatus.SENT &&
                message.recalledAtMillis == null &&
                message.kind != MessageType.RED_PACKET
        ) { "\u8bf7\u7b49\u5f85\u6d88\u606f\u53d1\u9001\u5b8c\u6210\u540e\u518d\u6536\u85cf" }
        requireNotRetired(isAttached)
        // A blank client id counts as absent. In that case message.id is used directly as the
        // server id, so the loop stops after its first pass if that id is non-blank.
        val clientMsgId = message.clientMessageId.let { if (it == null || it.isBlank()) null else it }
        // A just-sent message may not have its server id yet; poll for it with increasing delays.
        var serverMsgId: String? = null
        // A zero delay is skipped, so a zero first entry tries immediately. A missing or errored
        // lookup entry gives null and moves on to the next delay, while a failed lookup call
        // throws through getOrThrow and ends the whole action.
        for (delayMs in syncRetryDelaysMs) {
            if (delayMs > 0L) delay(delayMs)
            serverMsgId = if (clientMsgId != null) {
                viewModel.chatService.findMessageIds(conversationId, listOf(clientMsgId)).getOrThrow()
                    .firstOrNull { it.clientMsgId == clientMsgId && it.error == null }
                    ?.serverMsgId
            } else {
                message.id
            }
            requireNotRetired(isAttached)
            if (serverMsgId != null && !serverMsgId.isBlank()) break
        }
        // Reaching here without an id means every entry in syncRetryDelaysMs was tried and none
        // produced one.
        if (serverMsgId == null || serverMsgId.isBlank()) {
            throw IllegalStateException("\u6d88\u606f\u540c\u6b65\u4e2d\uff0c\u8bf7\u7a0d\u540e\u6536\u85cf")
        }
        val fetched = viewModel.chatService.loadMessage(conversationId, serverMsgId, 1, 0).getOrThrow().message
        requireNotRetired(isAttached)
        // A sender stored as "me" is compared against the session user. Hyphens are stripped on
        // both sides, so "ab-12" matches "ab12".
        val expectedSender = if (message.senderId == "me") viewModel.session.userId else message.senderId
        require(
            fetched.conversationId == conversationId &&
                fetched.id == serverMsgId &&
                fetched.senderId.replace("-", "") == expectedSender.replace("-", "") &&
                (clientMsgId == null || fetched.clientMsgId == clientMsgId) &&
                fetched.revokeInfo == null
        ) { "\u539f\u6d88\u606f\u5df2\u53d8\u5316\uff0c\u8bf7\u5237\u65b0\u540e\u91cd\u8bd5" }
        // The favorite uses the fetched id, which the check above has proved equal to serverMsgId.
        viewModel.collectionService.addFavorite(
            viewModel.session,
            viewModel.credentials as ApiCredentials,
            conversationId,
            fetched.id,
        )
        // Checked again after the network call so that no notice is posted for a detached
        // destination.
        requireNotRetired(isAttached)
        viewModel.uiState.update { it.copy(notice = "\u5df2\u6536\u85cf") }
        return Unit
    }

    /**
     * Creates the tag when none exists. An existing tag, or a new tag with members, is then
     * updated with the member set.
     */
    private suspend fun saveTag(): Any? {
        val existing = owner as ContactTag?
        val viewModel = firstArg as FavoritesViewModel
        var tag = existing ?: viewModel.collectionService.createTag(
            viewModel.session,
            viewModel.credentials as ApiCredentials,
            text as String,
            key as String,
        )
        // Example: a new tag with an empty member set skips updateTag, while an existing tag
        // always calls it, even with no members.
        if (existing != null || !(secondArg as Set<String>).isEmpty()) {
            tag = viewModel.collectionService.updateTag(
                viewModel.session,
                viewModel.credentials as ApiCredentials,
                tag,
                key as String,
                secondArg as Set<String>,
            )
        }
        // Any entry with the same id is replaced before re-sorting, so the list never holds the
        // tag twice.
        viewModel.uiState.update { state ->
            state.copy(
                tags = (state.tags.filter { it.id != tag.id } + tag).sortedWith(TagComparator()),
                notice = "\u6807\u7b7e\u5df2\u4fdd\u5b58",
            )
        }
        (extraArg as () -> Unit)()
        return Unit
    }

    /**
     * Sends a track request and suspends until the continuation stored under cid in engine.k is
     * resumed.
     */
    private suspend fun addTrack(): Any? {
        val engine = owner as a_2
        val cid = text as String
        val name = key as String
        val type = firstArg as TrackType
        val streamId = secondArg as String?
        val builder = extraArg as TrackRequestBuilder
        // Resumed by the engine once the server answers for this cid.
        return suspendCancellableCoroutine { continuation ->
            synchronized(engine.k) {
                engine.k[cid] = continuation
            }
            // On cancellation the entry for cid is removed under the same lock.
            continuation.invokeOnCancellation {
                synchronized(engine.k) {
                    engine.k.remove(cid)
                }
            }
            builder.setCid(cid)
            builder.setName(name)
            builder.setType(type)
            // With a null streamId the field is cleared, so no value already set on the passed
            // builder is sent.
            if (streamId != null) {
                builder.setStreamId(streamId)
            } else {
                builder.clearStreamId()
            }
            builder.setDefaults()
            val request = SignalMessage.newBuilder()
            request.setTrackRequest(builder.build())
            engine.a.sendRequest(request.build())
        }
    }
}
