/*
 * Wraps the OpenIM client in a coroutine-friendly session that gates every group, conversation and
 * message call on a shared registry. Each suspend call checks that the session was initialised and
 * still owns the registry, validates and trims its inputs, then hands the SDK a callback object
 * that resumes the continuation. initSession must run first and installs this instance as the
 * current registry owner. login follows, and connection and authorisation flags then decide
 * readiness. logout, unbind and destroy give ownership back, clearing the runtime user cache where
 * needed.
 */
package app.openim.session

import android.app.Application
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.enums.GroupMemberFilter
import io.openim.android.sdk.enums.ViewType
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.ConversationReq
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.SearchParams
import io.openim.android.sdk.utils.JsonUtil
import app.connection.ConnectionHolder
import app.history.StoredMessage
import app.history.RecipientType
import app.history.SendCallbackHandler
import app.hooks.LoginCancelHook
import app.hooks.SdkInitHook
import app.registry.SessionHandle
import app.result.CallbackResult
import app.runtime.AppRuntime
import app.sync.MomentTracker
import app.sync.ListenerRegistry
import app.sync.RedPacketRequest
import app.sync.SessionError
import app.chat.SendOptions
import app.message.MessageFactory
import app.messaging.MessagePayload
import app.sync.ChatMessage
import io.openim.android.sdk.models.UserInfo
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * One instance serves one registration at a time. Because registryLock lives in the companion, all
 * instances share it, and only the most recently initialised one passes isCurrent. The SDK and the
 * dispatcher used for unread reconciliation can be injected, and default to the process-wide
 * client and Dispatchers.Default.
 */
class OpenImSdkSession(
    val application: Application,
    val config: SessionConfig,
    private val sdk: OpenIMClient = OpenIMClient.getInstance(),
    private val unreadReconciliationDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : SessionApi, SessionHost {
    /**
     * Identity object handed to SessionOwner in initSession, so ownership checks compare against
     * this instance's lock rather than any other session's.
     */
    private val lock: Any = Any()
    var owner: SessionOwner? = null
    var initialized: Boolean = false
    /**
     * Set to true when login starts and reset by logoutLocally. While it is true, unbind performs
     * a full logout instead of only releasing the registry handle.
     */
    @Volatile var logoutPending: Boolean = false
    var listeners: ListenerRegistry? = null
    var connection: ConnectionHolder? = null
    var retryPolicy: RetryPolicy? = null
    /**
     * connected and authorized are written from SDK callback threads and read by isReady and
     * isConnected. Volatile makes each write visible to other threads without taking the registry
     * lock.
     */
    @Volatile var connected: Boolean = false
    @Volatile var authorized: Boolean = false

    @Volatile var onReadyChanged: ((Boolean) -> Unit)? = null
    @Volatile var onConnectedChanged: ((Boolean) -> Unit)? = null
    @JvmField @Volatile var onRevisionChanged: ((RevisionChange) -> Unit)? = null
    @Volatile var onSyncRequested: ((Any?) -> Unit)? = null

    @Volatile var onStateChanged: ((Any?) -> Unit)? = null
    @JvmField var onRevoked: ((Any?) -> Unit)? = null
    @Volatile var onSessionClosed: ((Any?) -> Unit)? = null
    @Volatile var onReadReceipt: ((Any?) -> Unit)? = null

    /** The SDK client that this session drives, for the hooks and callbacks that act on it. */
    @JvmField val client: OpenIMClient = sdk
    fun getClient(): OpenIMClient = sdk

    /** Where incoming messages are handed on, the same dispatcher as unread reconciliation. */
    val dispatcher: CoroutineDispatcher get() = unreadReconciliationDispatcher

    /** Whether peer sessions may be loaded through this session: it is ready. */
    val sessionFlag: Boolean get() = isReady()

    fun ensureInitialized() {
        // Fails both before the first successful initSession and after another session has
        // replaced this owner, so calls on a superseded instance throw instead of reaching the
        // SDK.
        if (!initialized || !registryLock.isCurrent(this.owner)) {
            throw IllegalStateException("OpenIM session has not been initialized")
        }
    }

    companion object {
        private const val MOMENTS_EXTENSION = "xindatong-moments-v1"
        private const val SETTINGS_EXTENSION = "xindatong-settings-v1"
        private const val CHECK_IN_EXTENSION = "xindatong-checkin-v1"

        private val registryLock = SessionRegistryLock(0)

        /** The registry, for the callbacks that register with it. */
        @JvmField val registry: SessionRegistryLock = registryLock

        /**
         * ignoreUnknownKeys lets incoming custom payloads carry extra fields. explicitNulls =
         * false leaves null properties out of encoded payloads and lets absent ones decode as
         * null.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }

        /** Handles moments and settings notifications carried as custom messages; returns true when consumed. */
        fun handleCustomMessage(session: OpenImSdkSession, message: Message): Boolean {
            // Non-custom messages are never consumed. Malformed JSON yields a null root, so
            // matching then depends on the extension field alone.
            val customElem = message.customElem ?: return false
            val root = runCatching { json.parseToJsonElement(customElem.data).jsonObject }.getOrNull()
            val payloadType = root?.get("type")
                ?.let { it as? JsonPrimitive }
                ?.let { it.contentOrNull }
            // A moments payload is consumed even when momentId is missing or blank. It is simply
            // not marked.
            if (customElem.extension == MOMENTS_EXTENSION || payloadType == MOMENTS_EXTENSION) {
                val momentId = root?.get("momentId")
                    ?.let { it as? JsonPrimitive }
                    ?.let { it.contentOrNull }
                    ?.takeIf { it.isNotBlank() }
                if (momentId != null) {
                    MomentTracker.recordMoment(momentId)
                }
                return true
            }
            if (customElem.extension != SETTINGS_EXTENSION && payloadType != SETTINGS_EXTENSION) {
                return false
            }
            // The revision may arrive as a JSON string or a number, because contentOrNull gives
            // the text of either. For example, "revision":"7" becomes 7L and is forwarded, while
            // "-1" or "abc" is dropped but the message still counts as consumed.
            val revision = root?.get("revision")
                ?.let { it as? JsonPrimitive }
                ?.let { it.contentOrNull }
                ?.toLongOrNull()
            if (revision != null && revision >= 0L) {
                session.onRevisionChanged?.invoke(RevisionChange(revision))
            }
            return true
        }
    }

    fun logout(owner: SessionOwner?) {
        // While this session owns the registry, the cached user value and snapshot are cleared
        // under the cache's own lock before ownership is given up, so readers never see a stale
        // user after logout.
        val runtime = AppRuntime.instance
        if (runtime != null && registryLock.isCurrent(owner)) {
            val cache = runtime.userCache
            synchronized(cache.lock) {
                cache.cachedValue = null
                cache.cachedSnapshot = null
            }
        }
        // The registry decides whether this owner may log out and invokes logoutLocally, which
        // receives an empty completion callback.
        registryLock.logout(owner, ::logoutLocally) { }
    }

    private fun logoutLocally(onLoggedOut: () -> Unit) {
        // All three flags are cleared before the callback runs, so isReady and isConnected already
        // report false inside it.
        logoutPending = false
        connected = false
        authorized = false
        onLoggedOut()
    }

    override suspend fun sendCheckIn(channel: ChannelInfo, payload: CheckInPayload): Result<Message> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            // Check-in tips have no user route: only groupId is passed to sendMessage and the
            // receiver slot is null.
            require(channel.groupId.isNotBlank()) { "check-in tips go to groups only" }
            val custom = sdk.messageManager.createCustomMessage(
                json.encodeToString(CheckInPayload.serializer(), payload),
                CHECK_IN_EXTENSION,
                "签到"
            )
            sdk.messageManager.sendMessage(
                SendCallback(cont, channel, 0),
                custom,
                null,
                channel.groupId,
                MessageMapper.getOfflinePushInfo(),
            )
        }

    @JvmName("resendMessage")
    suspend fun resendMessage(stored: StoredMessage, handler: SendCallbackHandler): Result<Message> =
        suspendCancellableCoroutine { cont ->
            if (initialized && isReady()) {
                val rawJson = requireNotNull(stored.messageJson)
                // The stored JSON is rebuilt into an SDK Message, and its clientMsgID must equal
                // the stored one, so the resend reuses the original message identity.
                val message = JsonUtil.toObj(rawJson, Message::class.java)
                val clientMsgId = message.clientMsgID
                require(clientMsgId == stored.clientMsgId && clientMsgId != null && clientMsgId.isNotBlank())
                val recipientType = stored.recipientType
                val recipientId = stored.recipientId
                // The recipient type chooses which SDK slot gets the id. USER fills the receiver
                // argument and GROUP the group argument, and the other stays null.
                require(recipientType != RecipientType.UNRESOLVED && recipientId != null && recipientId.isNotBlank())
                if (!isReady()) {
                    cont.resume(Result.failure(SessionError()))
                } else {
                    sdk.messageManager.sendMessage(
                        ResendCallback(stored, cont, handler),
                        message,
                        if (recipientType == RecipientType.USER) recipientId else null,
                        if (recipientType == RecipientType.GROUP) recipientId else null,
                        MessageMapper.getOfflinePushInfo(),
                    )
                }
            } else {
                cont.resume(Result.failure(SessionError()))
            }
        }

    override suspend fun sendRedPacket(target: ChannelInfo, request: RedPacketRequest): Result<Message> {
        ensureInitialized()
        // Both checks run before any network work. A blank red packet id, or a target with neither
        // user nor group id, throws IllegalArgumentException immediately.
        require(request.redPacketId.isNotBlank()) { "red packet id is required" }
        require(target.userId.isNotBlank() || target.groupId.isNotBlank()) { "OpenIM conversation recipient is required" }
        val payload = RedPacketElem(
            request.chain,
            request.netPacketId,
            request.redPacketId,
            request.transactionHash,
            request.memo,
        )
        val message = sdk.messageManager.createCustomMessage(
            json.encodeToString(RedPacketElem.serializer(), payload),
            "xindatong-red-packet-v1",
            "red-packet"
        )
        // repeat(3) always assigns lastResult at least once, so the pending placeholder is never
        // what gets returned. The same message object is resent on each attempt.
        var lastResult: Result<Message> = CallbackResult.pending("OpenIM red packet send not attempted")
        // Up to three attempts with exponential backoff (800 ms, 1600 ms).
        repeat(3) { attempt ->
            if (attempt > 0) {
                delay(800L shl (attempt - 1))
            }
            lastResult = sendMessageTo(target, message)
            // Returns at the first success. After three failures the third attempt's failure is
            // returned.
            if (lastResult.isSuccess) return lastResult
        }
        return lastResult
    }

    /**
     * Blank ids become null, so a target carrying only a userId sends a direct message and one
     * carrying only a groupId sends a group message. This method skips ensureInitialized and
     * relies on its callers to have checked.
     */
    suspend fun sendMessageTo(target: ChannelInfo, message: Message): Result<Message> =
        suspendCancellableCoroutine { cont ->
            sdk.messageManager.sendMessage(
                SendCallback(cont, target, 1),
                message,
                target.userId.takeIf { !it.isBlank() },
                target.groupId.takeIf { !it.isBlank() },
                MessageMapper.getOfflinePushInfo(),
            )
        }

    override suspend fun setConversationPinned(conversationId: String, pinned: Boolean): Result<Unit> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            // Only the pinned flag is set on the request, so other conversation settings are left
            // as the SDK holds them.
            val req = ConversationReq()
            req.setPinned(pinned)
            sdk.conversationManager.setConversation(ResultCallback(cont, 9), conversationId, req)
        }

    suspend fun transferGroupOwner(groupId: String, newOwnerId: String): Result<Unit> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            val trimmedGroupId = groupId.trim()
            // Both ids are cleaned before validation, so whitespace-only input fails the require
            // rather than reaching the SDK.
            val normalizedOwnerId = MessageMapper.stripDashes(newOwnerId)
            require(trimmedGroupId.isNotBlank() && normalizedOwnerId.isNotBlank()) {
                "OpenIM group and new owner are required"
            }
            sdk.groupManager.transferGroupOwner(ResultCallback(cont, 10), trimmedGroupId, normalizedOwnerId)
        }

    suspend fun renameGroup(groupId: String, title: String): Result<Unit> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            require(groupId.isNotBlank()) { "OpenIM group id is required" }
            require(title.isNotBlank()) { "OpenIM group title is required" }
            val info = GroupInfo()
            info.setGroupID(groupId.trim())
            info.setGroupName(title.trim())
            // The id and title are validated untrimmed but sent trimmed.
            sdk.groupManager.setGroupInfo(info, ResultCallback(cont, 11))
        }

    override fun unbind() {
        if (logoutPending) {
            logout(this.owner)
        } else {
            val registry = registryLock
            val owner = this.owner
            // Releases the handle only if it still belongs to this session, so unbinding a
            // superseded instance cannot tear down a newer session's registration.
            synchronized(registry.lock) {
                val handle = registry.current
                if (handle != null && handle.owner == owner) {
                    registry.release(handle, Unit)
                }
            }
        }
    }

    suspend fun updateGroupMembers(
        operation: String,
        groupId: String,
        userIds: List<String>,
        action: (TaggedCallback, String, Collection<String>) -> Unit,
    ): Result<Unit> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        val trimmedGroupId = groupId.trim()
        // Ids are normalised, blanks dropped and duplicates collapsed. Two inputs that normalise
        // to the same id are sent once, and a list that ends up empty throws.
        val memberIds = userIds.map { MessageMapper.stripDashes(it) }
            .filter { it.isNotBlank() }
            .distinct()
        require(trimmedGroupId.isNotBlank()) { "OpenIM group id is required" }
        require(memberIds.isNotEmpty()) { "OpenIM group member list is required" }
        // The caller-supplied action issues the actual SDK call, as GroupMemberAction does for
        // invite and remove, using the tagged callback that carries the operation name.
        action(TaggedCallback(cont, operation), trimmedGroupId, memberIds)
    }

    override fun setState(connected: Boolean, notify: Boolean) {
        this.connected = connected
        // Losing the connection also drops authorisation, so a reconnect reports not ready until
        // authorisation is set again.
        if (!connected) {
            authorized = false
        }
        if (notify) {
            // The connected callback fires only when notify is true, but the ready callback always
            // fires with the current readiness.
            onConnectedChanged?.invoke(isConnected())
        }
        onReadyChanged?.invoke(isReady())
    }

    suspend fun dismissGroup(groupId: String): Result<Unit> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        val trimmedGroupId = groupId.trim()
        require(trimmedGroupId.isNotBlank()) { "OpenIM group id is required" }
        sdk.groupManager.dismissGroup(ResultCallback(cont, 0), trimmedGroupId)
    }

    suspend fun getDirectConversation(userId: String, label: String): Result<ConversationInfo> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            val normalizedUserId = MessageMapper.stripDashes(userId)
            require(normalizedUserId.isNotBlank()) { "OpenIM direct conversation user is required" }
            // The user id is normalised before lookup, and label is passed into the callback
            // object.
            sdk.conversationManager.getOneConversation(TaggedCallback(label, cont), normalizedUserId, 1)
        }

    @JvmName("findMessage")
    suspend fun findMessage(stored: StoredMessage): Result<Message> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        val params = SearchParams()
        // Both ids must be present on the stored message. A null throws IllegalArgumentException
        // before the single-entry search is issued.
        params.setConversationID(requireNotNull(stored.conversationId))
        params.setClientMsgIDList(listOf(requireNotNull(stored.clientMsgId)))
        sdk.messageManager.findMessageList(OpenImCallback(cont, stored, 0), listOf(params))
    }

    /**
     * Ready requires current registry ownership plus both flags. A connected but unauthorised
     * session is connected and not ready.
     */
    override fun isReady(): Boolean = registryLock.isCurrent(owner) && connected && authorized

    override fun isConnected(): Boolean = registryLock.isCurrent(owner) && connected

    suspend fun getHistoryMessages(channel: ChannelInfo, startMessage: Message?, count: Int): Result<List<Message>> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            require(channel.id.isNotBlank()) { "OpenIM conversation id is required" }
            sdk.messageManager.getAdvancedHistoryMessageList(
                OpenImCallback(cont, channel, 1),
                channel.id,
                startMessage,
                if (count < 1) 1 else count,
                ViewType.History,
            )
        }

    override suspend fun loadHistoryPage(channel: ChannelInfo, count: Int): Result<List<Message>> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            require(channel.id.isNotBlank()) { "OpenIM conversation id is required" }
            // A null start message asks for the latest page, like loadLatestMessages, but the
            // result goes through a ResultCallback instead of the channel-aware callback.
            val lastMsg: Message? = null
            sdk.messageManager.getAdvancedHistoryMessageList(
                ResultCallback(cont, 1),
                channel.id,
                lastMsg,
                if (count < 1) 1 else count,
                ViewType.History,
            )
        }

    override fun initSession(): Boolean {
        val initOptions = InitOptions(1)
        // Already initialised and still current means nothing is redone and the method returns
        // true.
        if (!initialized || !registryLock.isCurrent(owner)) {
            require(config.apiAddress.isNotBlank() && config.wsAddress.isNotBlank()) {
                "OpenIM API and WebSocket addresses are required"
            }
            val dataDir = File(config.dataDir)
            // mkdirs returns false when the directory already exists, so isDirectory separates
            // that case from a real failure.
            if (!dataDir.mkdirs() && !dataDir.isDirectory) {
                throw IllegalStateException("OpenIM data directory cannot be created")
            }
            val registry = registryLock
            val lockOwner = lock
            val initialize = SdkInitHook(this, 14, initOptions)
            val release = SessionRelease(this, 0)
            // Replaces any previous registration; the new owner only stands if SDK initialisation succeeds.
            val newOwner: SessionOwner? = synchronized(registry.lock) {
                // The registration sequence runs under the registry lock. Any previous handle is
                // released, the generation is bumped, and the new handle is installed before
                // initialisation runs.
                registry.current?.let { registry.release(it, Unit) }
                registry.generation += 1L
                val candidate = SessionOwner(lockOwner)
                val handle = SessionHandle(candidate, release)
                registry.current = handle
                try {
                    if (initialize(candidate)) {
                        candidate
                    } else {
                        registry.release(handle, Unit)
                        null
                    }
                } catch (e: Throwable) {
                    // A throwing initialiser still releases the handle, and runCatching keeps a
                    // failing release from hiding the original exception.
                    runCatching { registry.release(handle, Unit) }
                    throw e
                }
            }
            // Assigned outside the lock. A failed initialisation leaves owner null, so isCurrent
            // checks fail until initSession succeeds.
            owner = newOwner
            return newOwner != null
        }
        return true
    }

    suspend fun inviteGroupMembers(groupId: String, userIds: List<String>): Result<Unit> =
        updateGroupMembers("invite", groupId, userIds, GroupMemberAction(this, 1))

    suspend fun quitGroup(groupId: String): Result<Unit> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        val trimmedGroupId = groupId.trim()
        require(trimmedGroupId.isNotBlank()) { "OpenIM group id is required" }
        sdk.groupManager.quitGroup(ResultCallback(cont, 2), trimmedGroupId)
    }

    override suspend fun syncAll(): Result<List<ConversationInfo>> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        sdk.conversationManager.getAllConversationList(ResultCallback(cont, 3))
    }

    suspend fun getGroupMembers(groupId: String): Result<List<GroupMembersInfo>> =
        suspendCancellableCoroutine { cont ->
            ensureInitialized()
            require(groupId.isNotBlank()) { "OpenIM group id is required" }
            sdk.groupManager.getGroupMemberList(ResultCallback(cont, 4), groupId, GroupMemberFilter.All.value, 0, 1000)
        }

    suspend fun getJoinedGroups(): Result<List<GroupInfo>> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        sdk.groupManager.getJoinedGroupList(ResultCallback(cont, 5))
    }

    suspend fun loadLatestMessages(channel: ChannelInfo, count: Int): Result<List<Message>> =
        getHistoryMessages(channel, null, count)

    override suspend fun loadRecentMessages(channel: ChannelInfo): Result<List<Message>> =
        loadLatestMessages(channel, 50)

    override suspend fun loadMessages(channel: ChannelInfo, afterClientMsgId: String, count: Int): Result<List<Message>> {
        require(afterClientMsgId.isNotBlank()) { "OpenIM history cursor is required" }
        // A bare Message carrying only the client message id serves as the history cursor, and the
        // SDK pages from that message.
        val message = Message()
        message.setClientMsgID(afterClientMsgId)
        return getHistoryMessages(channel, message, count)
    }

    override suspend fun login(credentials: LoginCredentials): Result<Unit> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        val owner = owner
        logoutPending = true
        // The cancellation hook is registered before the SDK call, so cancelling while login is in
        // flight runs LoginCancelHook with the owner captured here.
        cont.invokeOnCancellation(LoginCancelHook(this, 1, owner))
        val registry = registryLock
        var started = true
        // Ownership is checked and the SDK login is started under the same lock, so a session
        // replaced in between never starts a login.
        synchronized(registry.lock) {
            if (!registry.isCurrent(owner)) {
                started = false
            } else {
                sdk.login(OpenImCallback(owner, cont), credentials.uid, credentials.token)
            }
        }
        if (!started) {
            // Called outside the lock. A superseded owner ends the suspension with cancellation,
            // which also runs the hook registered above.
            cont.cancel()
        }
    }

    override suspend fun destroy() {
        val registry = registryLock
        val owner = owner
        val runtime = AppRuntime.instance
        if (runtime != null && registry.isCurrent(owner)) {
            val cache = runtime.userCache
            // Same cache clearing as logout, so the user data is gone before the registry runs the
            // teardown.
            synchronized(cache.lock) {
                cache.cachedValue = null
                cache.cachedSnapshot = null
            }
        }
        registry.destroy(owner, SessionTeardown(this, 0))
    }

    suspend fun markConversationRead(channel: ChannelInfo): Result<Unit> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        sdk.messageManager.markConversationMessageAsRead(channel.id, ResultCallback(cont, 6))
    }

    override suspend fun reconcileUnread(target: ChannelInfo, expectedReadSeq: String): Result<Unit> =
        withContext(unreadReconciliationDispatcher, UnreadReconcileTask(this, target, expectedReadSeq))

    suspend fun getGroupInfo(groupId: String): Result<GroupInfo> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        require(groupId.isNotBlank()) { "OpenIM group id is required" }
        // The single group id is sent as a one-element list, and GroupInfoCallback gets the id to
        // pick out the result.
        sdk.groupManager.getGroupsInfo(GroupInfoCallback(cont, this, groupId), listOf(groupId))
    }

    suspend fun removeGroupMembers(groupId: String, userIds: List<String>): Result<Unit> =
        updateGroupMembers("remove", groupId, userIds, GroupMemberAction(this, 0))

    override suspend fun sendMessage(conversation: ConversationRef, content: MessageContent): Result<Message> {
        ensureInitialized()
        return sendMessageTo(conversation, content)
    }

    /** Builds the SDK message for a chat message and sends it to the conversation that options name. */
    override suspend fun sendOwnedMessage(message: ChatMessage, options: SendOptions): Result<Message> {
        ensureInitialized()
        val messageManager = sdk.messageManager
        val built = MessageFactory.build(message, messageManager::createTextMessage, messageManager::createCustomMessage)
        return sendMessageTo(options.target, built)
    }

    override suspend fun sendPayload(conversation: ConversationRef, payload: MessagePayload): Result<Message> {
        ensureInitialized()
        val message = sdk.messageManager.createCustomMessage(payload.data, payload.extension, payload.description)
        return sendMessageTo(conversation, message)
    }

    /** Sends text into the conversation with this id; a conversation the user does not have fails. */
    override suspend fun sendText(conversationId: String, text: String): Result<Message> {
        val conversation = getConversation(conversationId).getOrElse { return Result.failure(it) }
        return sendMessageTo(MessageMapper.toConversationSummary(conversation, null), sdk.messageManager.createTextMessage(text))
    }

    override suspend fun sendTextMessage(conversationId: String, text: String): Result<Message> = sendText(conversationId, text)

    override suspend fun sendTextTo(conversationId: String, text: String): Result<Message> = sendText(conversationId, text)

    override suspend fun clearConversation(conversationId: String): Result<Unit> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        require(conversationId.isNotBlank()) { "OpenIM conversation id is required" }
        sdk.conversationManager.clearConversationAndDeleteAllMsg(ResultCallback(cont, 6), conversationId)
    }

    /** Deletes the message for this user only, by its client id (its local id when it has none yet). */
    override suspend fun removeMessage(message: ChatMessage): Result<Unit> = suspendCancellableCoroutine { cont ->
        ensureInitialized()
        val clientMsgId = message.clientMessageId ?: message.id
        sdk.messageManager.deleteMessage(ResultCallback(cont, 6), message.conversationId, clientMsgId)
    }

    override suspend fun loadHistory(conversation: ConversationRef, count: Int): Result<List<Message>> =
        loadHistoryPage(conversation, count)

    override suspend fun loadLatest(conversation: ConversationRef, count: Int): Result<List<Message>> =
        loadLatestMessages(conversation, count)

    override suspend fun addMembers(groupId: String, userIds: List<String>): Result<Unit> =
        inviteGroupMembers(groupId, userIds)

    override suspend fun removeMembers(groupId: String, userIds: List<String>): Result<Unit> =
        removeGroupMembers(groupId, userIds)

    override suspend fun getConversation(conversationId: String): Result<ConversationInfo> =
        syncAll().mapCatching { all ->
            all.firstOrNull { it.conversationID == conversationId }
                ?: throw IllegalStateException("OpenIM conversation not found")
        }

    override suspend fun getConversations(): Result<List<ConversationInfo>> = syncAll()

    /** Reads the conversation again from the SDK, as the current summary. */
    override suspend fun refreshConversation(conversation: ConversationRef): Result<ChannelInfo> =
        suspendCancellableCoroutine<Result<ConversationInfo>> { cont ->
            ensureInitialized()
            val sourceId = if (conversation.isGroup) conversation.groupId else conversation.userId
            sdk.conversationManager.getOneConversation(ResultCallback(cont, 3), sourceId, if (conversation.isGroup) 3 else 1)
        }.map { MessageMapper.toConversationSummary(it, null) }

    override suspend fun getUnreadCount(): Result<Int> = suspendCancellableCoroutine<Result<String>> { cont ->
        ensureInitialized()
        sdk.conversationManager.getTotalUnreadMsgCount(ResultCallback(cont, 3))
    }.mapCatching { it.toInt() }

    /** The messages of the conversation whose text holds keyword, at most limit of the latest. */
    override suspend fun searchMessages(conversation: ConversationRef, keyword: String, limit: Int): Result<List<Message>> =
        suspendCancellableCoroutine<Result<io.openim.android.sdk.models.SearchResult>> { cont ->
            ensureInitialized()
            require(keyword.isNotBlank()) { "OpenIM search keyword is required" }
            val params = SearchParams()
            params.setConversationID(conversation.id)
            params.setKeywordList(listOf(keyword.trim()))
            params.setCount(limit)
            sdk.messageManager.searchLocalMessages(ResultCallback(cont, 3), params)
        }.map { result -> result.findResultItems.orEmpty().flatMap { it.messageList.orEmpty() } }

    override suspend fun markAsRead(conversation: ConversationRef): Result<Unit> = markConversationRead(conversation)

    override suspend fun getUserInfo(userId: String): Result<UserInfo> =
        lookupUser(userId).mapCatching { it ?: throw IllegalStateException("OpenIM user not found") }

    /** The user with this id, or null when there is none. */
    override suspend fun lookupUser(userId: String): Result<UserInfo?> =
        suspendCancellableCoroutine<Result<List<UserInfo>>> { cont ->
            ensureInitialized()
            val normalizedUserId = MessageMapper.stripDashes(userId)
            require(normalizedUserId.isNotBlank()) { "OpenIM user id is required" }
            sdk.userInfoManager.getUsersInfo(ResultCallback(cont, 3), listOf(normalizedUserId))
        }.map { it.firstOrNull() }
}
