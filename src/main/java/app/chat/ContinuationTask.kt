/*
 * Builds suspend lambdas that each wrap one piece of background work for the chat app: opening
 * groups and notifications, restoring a conversation cache, delivering messages, caching and
 * exporting media, calls, identity verification, avatar upload, and friend, message and password
 * actions. Each factory only captures its arguments, and nothing runs until the returned block is
 * invoked. Most blocks call one service, then write the result into a view model's state flows or
 * pass failures to showError. Identity submission is the longest path: local validation, per-side
 * image uploads that resume on retry, then a final submission whose status is applied to the view
 * model.
 */
package app.chat

import app.account.SecurityViewModel
import app.api.AccountService
import app.api.ChatApi
import app.api.createCallBlock
import app.api.uploadAvatarBlock
import app.data.DeliveryPipeline
import app.data.DeliveryState
import app.data.MediaCacheEntry
import app.data.MediaCacheRepository
import app.data.MediaMessage
import app.data.MediaVariant
import app.data.OutgoingMessage
import app.domain.ConversationSnapshot
import app.domain.GroupAccess
import app.domain.GroupApiException
import app.domain.IdSide
import app.domain.IdentityApiException
import app.domain.IdentitySubmission
import app.domain.IdentityViewModel
import app.domain.PROVINCE_CODES
import app.domain.ReadMark
import app.model.CallType
import app.model.ExportTarget
import app.model.MediaManager
import app.model.ServiceSession
import app.session.SessionCoordinator
import app.session.SessionEvent
import app.sync.refreshConversation
import app.ui.MainViewModel
import app.ui.openChatBlock
import app.ui.resolveConversationId
import app.util.showToast
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

fun openGroupTask(viewModel: GroupsViewModel, groupId: String): suspend () -> Unit = task@{
    viewModel.ensureReady()
    try {
        val detail = viewModel.groupApi.fetchGroup(groupId)
        viewModel.applyGroupDetail(groupId, detail)
    } catch (e: GroupApiException) {
        // Checked before any state is touched, so a cancelled task rethrows as cancellation
        // instead of clearing loading or unpinning.
        coroutineContext.ensureActive()
        viewModel.clearLoading()
        // Only these codes unpin the group and reload; any other GroupApiException skips that
        // step, and every caught exception is rethrown below.
        if (setOf("group_membership_required", "group_not_found", "group_admin_required", "pin_not_found")
                .contains(e.code)
        ) {
            viewModel._state.value = viewModel.state.value.copy(
                pinnedGroupIds = viewModel.state.value.pinnedGroupIds - groupId,
            )
            viewModel.reload()
        }
        throw e
    }
}

/**
 * enterGroupId works as an out-parameter: it is set only when access allows entering, so the
 * caller reads it after the block completes and must treat null as "do not enter".
 */
fun openNotificationTask(
    viewModel: GroupsViewModel,
    notificationId: String,
    enterGroupId: Ref.ObjectRef<String?>,
): suspend () -> Unit = task@{
    viewModel.ensureReady()
    // A notification no longer in state ends the task silently, with no fetch and no state change.
    val notification = viewModel.state.value.notifications.firstOrNull { it.id == notificationId }
        ?: return@task
    val access = try {
        viewModel.groupApi.fetchAccess(notificationId)
    } catch (e: GroupApiException) {
        // Only these codes fall back to the notification's own data; all other API errors
        // propagate before loading is cleared.
        if (!setOf("notification_not_found", "group_not_found", "forbidden").contains(e.code)) {
            throw e
        }
        // Fall back to what the notification itself knows about the group
        GroupAccess(notification.groupId, notification.groupName)
    }
    coroutineContext.ensureActive()
    viewModel.clearLoading()
    // The fetched access must point at the same group as the notification; a mismatch throws
    // before any notification is rewritten.
    if (access.groupId != notification.groupId) {
        throw GroupApiException("invalid_group_context")
    }
    val current = viewModel.state.value
    val notifications = viewModel.state.value.notifications.map {
        // Only the matching notification is replaced with the fetched name and canEnter flag; the
        // others keep their identity.
        if (it.id == notificationId) it.copy(groupName = access.groupName, canEnter = access.canEnter) else it
    }
    viewModel._state.value = current.copy(
        notifications = notifications,
        notice = if (access.canEnter) {
            null
        } else {
            "\u5f53\u524d\u4e0d\u53ef\u8fdb\u5165\u6b64\u7fa4\uff0c\u4fdd\u7559\u901a\u77e5\u4ecd\u53ef\u67e5\u770b\u3002"
        },
    )
    viewModel.reload()
    if (access.canEnter) {
        enterGroupId.element = access.groupId
    }
}

fun restoreConversationTask(cache: ConversationCache): suspend () -> Unit = task@{
    // The mutex and loaded flag make the restore run once: concurrent callers wait on the lock,
    // then return at the check. If reading or decoding throws, loaded stays false, the lock is
    // released and the next call retries.
    cache.mutex.withLock {
        if (cache.loaded) return@withLock
        cache.monitor.mark()
        // A null read means nothing is stored, so restoreSnapshot receives null; read marks fall
        // back to an empty map the same way.
        val snapshot = cache.primaryStore.read(cache.key.ownerId, cache.key.scopeId)?.let {
            Json.decodeFromString(ConversationSnapshot.serializer(), it)
        }
        cache.state.restoreSnapshot(snapshot)
        val entries = cache.stores.secondaryStore().read(cache.key.ownerId, cache.key.scopeId)?.let {
            Json.decodeFromString(MapSerializer(String.serializer(), ReadMark.serializer()), it)
        } ?: emptyMap()
        cache.state.restoreEntries(entries)
        cache.monitor.mark()
        // Set last, only after both the snapshot and the read marks have been restored.
        cache.loaded = true
    }
}

fun deliverMessageTask(
    checkCancelled: () -> Unit,
    pipeline: DeliveryPipeline,
    message: OutgoingMessage,
) = suspend {
    // checkCancelled runs between every step, so a cancellation stops the work before the next
    // stage starts; it is also passed into prepare and dispatch for checks inside them.
    checkCancelled()
    val record = pipeline.prepare(message, checkCancelled)
    checkCancelled()
    // Mark the attempt before dispatching so a crash leaves it as uncertain
    pipeline.backend.saveDelivery(
        record.copy(
            state = DeliveryState.UNCERTAIN,
            updatedAt = pipeline.clock(),
            attempts = record.attempts + 1,
        ),
    )
    checkCancelled()
    // The value returned by dispatch is the block's result, returned only if the last cancellation
    // check passes.
    val result = pipeline.dispatch(message, checkCancelled)
    checkCancelled()
    result
}

fun findCachedMediaTask(
    repository: MediaCacheRepository,
    messageId: String,
    url: String,
    variant: MediaVariant,
) = suspend {
    // Plain lookups that return whatever the DAO finds, by variant here and by local path in the
    // next task.
    repository.dao.find(messageId, url, variant)
}

fun findCachedMediaByKeysTask(
    repository: MediaCacheRepository,
    messageId: String,
    url: String,
    path: String,
) = suspend {
    repository.dao.findByKeys(messageId, url, path)
}

fun cacheOriginalMediaTask(
    manager: MediaManager,
    message: MediaMessage,
    url: String,
    localPath: String,
): suspend () -> Unit = task@{
    // A null file name becomes an empty string and a null size becomes 0, and the entry is stamped
    // with the current wall-clock time in milliseconds.
    val entry = MediaCacheEntry(
        message.id,
        url,
        MediaVariant.ORIGINAL,
        localPath,
        message.fileName ?: "",
        message.fileSize ?: 0L,
        System.currentTimeMillis(),
    )
    // The row is inserted before onCached is told about the new local path.
    manager.cacheDao.insert(entry)
    manager.onCached(message.id, localPath)
}

fun exportMediaTask(
    manager: MediaManager,
    file: File,
    message: MediaMessage,
    target: ExportTarget,
) = suspend {
    // The export runs inside the manager's lock keyed by the file's absolute path, so the key is
    // the same however the File was constructed.
    manager.withFileLock(file.absolutePath, exportBlock(manager, message, target))
}

fun handleSessionEventTask(
    coordinator: SessionCoordinator,
    event: SessionEvent,
    first: String,
    second: String,
): suspend () -> Unit = task@{
    coordinator.handle(event, first, second)
}

fun createCallTask(
    api: ChatApi,
    calleeUserId: String,
    callType: CallType,
    clientCallId: String,
) = suspend {
    api.createCall(calleeUserId, callType, clientCallId)
}

fun submitIdentityTask(viewModel: IdentityViewModel): suspend () -> Unit = task@{
    // Without consent the task returns before any validation or network call.
    if (!viewModel.state.value.consented) return@task
    // First run: validate, normalize and mark as submitted. On a retry, the server's status is
    // checked first, so a request that is already pending, approved or recorded under this
    // requestId is applied rather than sent again.
    if (!viewModel.submitted) {
        val error = identityError(
            viewModel.state.value.name,
            viewModel.state.value.idNumber,
            viewModel.images.keys,
        )
        if (error != null) {
            // A validation failure is only stored in state as error; submitted stays false, so the
            // next run validates again.
            viewModel._state.update { it.copy(error = error) }
            return@task
        }
        viewModel._state.update {
            it.copy(
                name = it.name.trim(),
                idNumber = it.idNumber.trim().uppercase(Locale.ROOT),
                submitting = true,
            )
        }
        // Set only after validation passes and the fields are normalized, so the name and number
        // read below are already trimmed and upper-cased.
        viewModel.submitted = true
    } else {
        val status = viewModel.backend.loadVerification()
        viewModel.publish()
        if (setOf("pending", "approved").contains(status.state) || status.requestId == viewModel.requestId) {
            viewModel.applyStatus(status)
            return@task
        }
    }
    for (side in IdSide.entries) {
        viewModel.publish()
        val image = viewModel.images.getValue(side)
        // Sides already uploaded and slots already obtained are skipped, so after a failure a
        // retry resumes at the first side not yet uploaded.
        if (image.uploaded) continue
        if (image.slot == null) {
            val slot = viewModel.backend.startUpload(viewModel.requestId, side, image.file.length())
            viewModel.publish()
            image.slot = slot
        }
        val bytes = image.file.readBytes()
        try {
            viewModel.backend.uploadImage(requireNotNull(image.slot), bytes)
        } finally {
            // Wipe the document image from memory once it has been sent
            bytes.fill(0)
        }
        viewModel.publish()
        // Marked only after uploadImage returns; a failed upload leaves the side pending for the
        // next run.
        image.uploaded = true
    }
    val requestId = viewModel.requestId
    val name = viewModel.state.value.name
    val idNumber = viewModel.state.value.idNumber
    val portrait = requireNotNull(viewModel.images[IdSide.PORTRAIT]?.slot)
    val emblem = requireNotNull(viewModel.images[IdSide.EMBLEM]?.slot)
    val submission = IdentitySubmission(requestId, name, idNumber, portrait.key, emblem.key)
    val status = try {
        viewModel.backend.submitVerification(submission)
    } catch (e: IdentityApiException) {
        // A 400 with this code is rethrown under a details-specific code; every other error is
        // rethrown unchanged.
        if (e.status == 400 && e.code == "identity_invalid_request") {
            throw IdentityApiException(400, "identity_details_invalid")
        }
        throw e
    }
    viewModel.publish()
    viewModel.applyStatus(status)
}

/**
 * Returns the first failing check's user-facing message, or null when everything passes. Name and
 * number are trimmed and upper-cased first, so a lowercase trailing x is accepted.
 */
private fun identityError(name: String, number: String, sides: Set<IdSide>): String? {
    val trimmedName = name.trim()
    val normalizedNumber = number.trim().uppercase(Locale.ROOT)
    if (trimmedName.isEmpty()) {
        return "\u8bf7\u586b\u5199\u771f\u5b9e\u59d3\u540d"
    }
    // Names must be 2 to 80 characters made only of letters, spaces or the middle dot; "A1" fails
    // on the digit, and a one-letter name fails on length.
    if (trimmedName.length !in 2..80 ||
        !trimmedName.all { it.isLetter() || it == ' ' || it == '\u00b7' }
    ) {
        return "\u59d3\u540d\u8981\u548c\u8bc1\u4ef6\u4e0a\u7684\u4e00\u81f4"
    }
    if (!Pattern.compile("[1-9][0-9]{16}[0-9X]").matcher(normalizedNumber).matches()) {
        return "\u8bf7\u8f93\u5165 18 \u4f4d\u5c45\u6c11\u8eab\u4efd\u8bc1\u53f7\uff0c\u672b\u4f4d\u53ef\u4e3a X"
    }
    if (!isValidIdNumber(normalizedNumber, LocalDate.now(ZoneOffset.UTC))) {
        return "\u8eab\u4efd\u8bc1\u53f7\u4e0d\u5bf9\uff0c\u6838\u5bf9\u4e00\u4e0b\u518d\u63d0\u4ea4"
    }
    // Exactly two sides must have images, the two sides that the upload loop and final submission
    // require.
    if (sides.size != 2) {
        return "\u8bf7\u6dfb\u52a0\u8eab\u4efd\u8bc1\u4eba\u50cf\u9762\u548c\u56fd\u5fbd\u9762"
    }
    return null
}

/**
 * Checks the 18-character shape, a known province prefix from the first two digits, a sequence
 * part (indices 14 to 16) other than "000", a real birth date and the check character.
 */
private fun isValidIdNumber(number: String, today: LocalDate): Boolean {
    if (!Pattern.compile("[1-9][0-9]{16}[0-9X]").matcher(number).matches()) return false
    if (!PROVINCE_CODES.contains(number.take(2).toInt())) return false
    if (number.substring(14, 17) == "000") return false
    val birthDate = try {
        // Digits 6 to 13 are parsed as a strict yyyyMMdd date, so "20230230" fails because
        // February 30 does not exist, and the parse error turns into false.
        LocalDate.parse(
            number.substring(6, 14),
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT),
        )
    } catch (e: Exception) {
        return false
    }
    // The birth year must be 1800 or later and the date not after today in UTC.
    if (birthDate.year < 1800 || birthDate.isAfter(today)) return false
    // Weighted checksum over the first 17 digits decides the last character
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    var sum = 0
    for (index in 0..16) {
        sum += number[index].digitToInt() * weights[index]
    }
    // The remainder picks the expected last character: a sum of 35 gives 35 % 11 = 2, and index 2
    // is 'X', so the number must end in X.
    return "10X98765432"[sum % 11] == number.last()
}

fun startCallTask(
    calleeUserId: String,
    clientCallId: String,
    service: AccountService,
    callType: CallType,
) = suspend {
    // Blank ids fail with IllegalArgumentException before any switch to the IO context or network
    // call.
    require(calleeUserId.isNotBlank()) { "callee user id must not be blank" }
    require(clientCallId.isNotBlank()) { "client call id must not be blank" }
    withContext(service.ioContext, createCallBlock(calleeUserId, callType, clientCallId, service))
}

fun uploadAvatarTask(
    fileName: String,
    mimeType: String,
    bytes: ByteArray,
    service: AccountService,
) = suspend {
    require(fileName.isNotBlank()) { "avatar filename must not be blank" }
    require(mimeType.startsWith("image/")) { "avatar must be an image" }
    require(bytes.isNotEmpty()) { "avatar image must not be empty" }
    // 5 * 1024 * 1024 = 5,242,880 bytes; an image of exactly that size passes.
    require(bytes.size <= 5 * 1024 * 1024) { "avatar image exceeds 5 MB" }
    val userId = service.requireUserId()
    val tokens = service.tokenStore
    val token = tokens.currentToken()
    // Only reuse the stored token when it belongs to the current user
    val reusableToken = if (token != null && tokens.userIdOf(token) == userId) token else null
    withContext(
        service.ioContext,
        uploadAvatarBlock(service, fileName, mimeType, userId, reusableToken, bytes),
    )
}

fun acceptFriendTask(viewModel: MainViewModel, friendId: String): suspend () -> Unit = task@{
    // On failure the error is shown and the task ends; nothing is refreshed.
    viewModel.api.acceptFriendRequest(friendId).getOrElse {
        viewModel.showError(it)
        return@task
    }
    // The refresh runs first because openChatWith looks the friend up in friends.value.
    viewModel.refreshFriends(false)
    viewModel.openChatWith(friendId)
}

/**
 * Returns silently without a signed-in user id, without the friend in the current list, or when no
 * conversation id resolves; otherwise it launches the chat-opening block with the current session
 * epoch.
 */
private fun MainViewModel.openChatWith(friendId: String) {
    val myId = currentUserId.value ?: return
    val friend = friends.value.firstOrNull { it.id == friendId } ?: return
    val conversationId = resolveConversationId(this, friend.conversationKey(myId)) ?: return
    launchTask(openChatBlock(this, conversationId, friend.displayName(), myId, sessionEpoch))
}

fun deleteMessageTask(
    viewModel: MainViewModel,
    conversationId: String,
    messageId: String,
    onDeleted: (List<Any?>) -> Unit,
): suspend () -> Unit = task@{
    // On success, the returned list is handed to onDeleted before the toast and the conversation
    // refresh.
    val remaining = viewModel.api.deleteMessage(conversationId, messageId).getOrElse {
        viewModel.showError(it)
        return@task
    }
    onDeleted(remaining)
    showToast("\u5df2\u5220\u9664", true)
    refreshConversation(viewModel, conversationId)
}

fun loadUserTask(
    onResult: (Result<Any?>) -> Unit,
    viewModel: MainViewModel,
    userId: String,
): suspend () -> Unit = task@{
    // Both success and failure go to onResult, so showing errors is left to the callback.
    onResult(viewModel.api.loadUser(userId))
}

fun answerCallTask(
    viewModel: MainViewModel,
    callId: String,
    first: String,
    second: String,
): suspend () -> Unit = task@{
    viewModel.api.answerCall(callId, first, second).fold(
        onSuccess = { viewModel.activeCall.value = it },
        onFailure = { viewModel.showError(it) },
    )
}

fun sendServiceMessageTask(
    viewModel: MainViewModel,
    session: ServiceSession,
    content: String,
    clientMessageId: String,
): suspend () -> Unit = task@{
    // A failure is only reported; the message list and sessions stay unchanged.
    viewModel.api.sendServiceMessage(session.id, content, clientMessageId).fold(
        onSuccess = { message ->
            val messages = viewModel.serviceMessages
            messages.value = (messages.value + message).distinctBy { it.id }
            val sessions = viewModel.serviceSessions
            sessions.value = sessions.value.map {
                if (it.id == session.id) {
                    // The matching session is marked active and its preview set to the sent
                    // content, or to an empty string when content is null.
                    it.copy(status = "active", preview = message.content ?: "")
                } else {
                    it
                }
            }
        },
        onFailure = { viewModel.showError(it) },
    )
}

fun changePasswordTask(
    viewModel: SecurityViewModel,
    oldPassword: String,
    newPassword: String,
): suspend () -> Unit = task@{
    val result = viewModel.repository.changePassword(oldPassword, newPassword)
    // The success message is written only after handleResult returns; if handleResult throws, the
    // message is not set.
    viewModel.handleResult(result)
    viewModel._state.update {
        it.copy(message = "\u5bc6\u7801\u5df2\u4fee\u6539\uff0c\u5176\u4ed6\u8bbe\u5907\u5df2\u9000\u51fa")
    }
}
