/*
 * The app's view model. Started, it shows the account's cached conversations, signs in to messaging, and from
 * then on keeps what the screens show current: the connection, the conversations (cached for the next start),
 * the local store (history synced in the background, live messages and recalls applied as they come, the outbox
 * cleared), and the chat that is open.
 */
package app.chat2

import androidx.lifecycle.ViewModel
import android.content.Intent
import app.actions.ActionTask
import app.actions.InputActionHandler
import app.chat.media.MediaPickerMode
import app.chat.media.MediaPickerState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.job
import app.chat.PickerSession
import app.input.DraftEditor
import app.media.PickCallback
import app.media.PickedMedia
import app.openim.session.MediaElem
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import app.conversation.HistoryEntry
import emoji.composer.TimelineDiff
import app.chat.FavoriteActionCoroutine
import app.favorites.FavoritesUiState
import app.home.ApiCredentials
import app.favorites.CollectionService
import app.model.FavoriteItem
import app.messaging.MessagePayload
import app.navigation.Navigator
import app.sync.SecuritySettings
import app.sync.SettingsSecurityState
import app.sync.ContactCard
import app.sync.NotifyDiagnostics
import app.ui.ChatMode
import app.theme.ThemeDefaults
import app.account.SecurityRepository
import app.password.PasswordController
import app.chat.acceptFriendTask
import app.chat.loadUserTask
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import app.sync.ConnectivityCallback
import app.sync.NetworkMonitor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import app.theme.ThemeSpec
import app.theme.ThemeStore
import app.ui.theme.AppColors
import extension.ContactCardPayload
import extension.ExtensionRegistry
import app.chat.cacheOriginalMediaTask
import app.chat.exportMediaTask
import app.chat.findCachedMediaTask
import app.chat.sendServiceMessageTask
import app.data.MediaCacheDao
import app.data.MediaCacheRepository
import app.data.MediaMessage
import app.data.MediaVariant
import app.model.ExportTarget
import app.model.MediaManager
import app.sync.SendMessageRequest
import app.chat.deleteMessageTask
import app.content.PinnedItem
import app.conversation.ui.MediaCache
import app.history.CachedMedia
import app.history.MessageStore
import app.keys.KeySet
import app.model.ContentRepository
import app.model.Page
import app.openim.session.SessionRef
import app.sync.ChatController
import app.sync.ContentType
import app.sync.GroupMemberInfo
import app.sync.MessageState
import app.sync.MessageType
import app.actions.RefreshAction
import emoji.composer.MentionInputState
import io.openim.android.sdk.models.C2CReadReceiptInfo
import androidx.lifecycle.viewModelScope
import app.account.FeatureAccount
import app.actions.PreferenceSortAction
import app.conversation.ui.RecentStore
import app.store.ConversationStore
import app.sync.ChatGroup
import app.sync.ChatTarget
import android.icu.text.Collator
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.combine
import app.actions.ThunkTask
import app.api.AccountService
import app.api.ChatApi
import app.api.Friend
import app.api.ServiceMessage
import app.api.TokenStore
import app.api.UserProfile
import app.openim.session.ResultCallback
import app.chat.CacheKey
import app.chat.CacheState
import app.chat.CacheStores
import app.chat.ConversationCache
import app.chat.TextStore
import app.chat.restoreConversationTask
import app.chat3.ChatEvent
import app.domain.CachedConversation
import app.domain.IdentityBackend
import app.domain.IdentityViewModel
import app.domain.ConversationSnapshot
import app.domain.ReadMark
import app.history.HistoryRepository
import app.history.HistoryRequest
import app.history.HistoryStore
import app.history.LiveStatusLoader
import app.history.MessageRecall
import app.history.RequestCallback
import app.history.RequestRunner
import app.model.Call
import app.call.ActiveCall
import app.call.CallEvent
import app.call.CallSession
import app.call.CallStatus
import app.chat.answerCallTask
import app.chat.createCallTask
import app.chat.startCallTask
import app.model.CallCredentials
import app.model.CallType
import app.sync.IncomingCallContent
import app.sync.PeerVideoTrack
import rtc.proto.TrackRequestBuilder
import rtc.proto.TrackType
import app.openim.session.ApiClient
import kotlinx.coroutines.delay
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.model.ServiceSession
import app.net.ConnectionEvent
import app.openim.session.ChannelInfo
import app.openim.session.ChatSessionImpl
import app.openim.session.MessageMapper
import app.openim.session.MessageRevoked
import app.openim.session.OpenImSession
import app.openim.session.OpenImSdkSession
import app.openim.session.CheckinTipPayload
import app.openim.session.GroupInfoPatcher
import app.openim.session.addGroupMember as postGroupMember
import app.openim.session.fetchGroupDetails
import app.openim.session.recoverGroupConversation
import app.openim.session.PushTokenUploader
import app.openim.session.ResumableUploader
import app.runtime.AppRuntime
import app.sync.CacheCleaner
import app.sync.ChatMessage
import app.sync.ProgressListener
import app.sync.SyncedFile
import app.sync.SyncWorker
import app.sync.VoicePlaybackProgress
import com.xindatong.android.XindatongApplication
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import app.actions.ConstantSupplier
import app.openim.session.MessageKey
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.merge
import app.chat.GroupApi
import app.chat.GroupsViewModel
import app.chat.PinApi
import app.chat.PinBoardController
import app.chat.openGroupTask
import app.chat.openNotificationTask
import app.data.PinBoard
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.bus.ChatBus
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.history.MessageRecord
import app.chat.media.ChatMediaUploadState
import app.chat.media.CompressBitmapJpeg
import app.chat.media.CopyBitmapDownscale
import app.chat3.ChatTask
import app.sync.OutgoingMedia
import app.sync.refreshConversation
import data.ReadProgress
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ChatViewModel(val app: XindatongApplication) : ViewModel(), CacheState {
    val openIm: OpenImSession = app.openImSession()
    val messageStore = app.messageStore()
    val api = ChatApi(AccountService(app.apiClient(), TokenStore(app.accountToken(), app.accountId()), app.accountId()))
    val client = ChatClient(app.apiClient())
    @JvmField val currentUserId = MutableStateFlow<String?>(null)
    val connectionStatus = MutableStateFlow(ConnectionState.CONNECTING)
    val connection = MutableStateFlow(ConnectionEvent(connected = false, ready = false))
    val conversations = MutableStateFlow<List<ChannelInfo>>(emptyList())
    val readMarks = MutableStateFlow<Map<String, ReadMark>>(emptyMap())
    /** The error of the screen shown (a chat, a group, the wallet, the friend requests); it goes when that screen is left. */
    val errorMessage = MutableStateFlow<String?>(null)

    /** Why the conversations couldn't be read (or signed in to read them): the list's error row, whose 重试 signs in again. */
    val listError = MutableStateFlow<String?>(null)
    val settingsRevision = MutableStateFlow<Long?>(null)
    val friends = MutableStateFlow<List<Friend>>(emptyList())
    val activeCall = MutableStateFlow<Call?>(null)
    val serviceSessions = MutableStateFlow<List<ServiceSession>>(emptyList())
    val serviceMessages = MutableStateFlow<List<ServiceMessage>>(emptyList())

    /** The conversation the chat screen shows, with its title, or null on the home screen. */
    val openChat = MutableStateFlow<Pair<String, String>?>(null)

    /** The conversation list's rows, latest message first or by name; hidden rows are left out where shown. */
    @JvmField val conversationsFlow = MutableStateFlow<List<ChatTarget>>(emptyList())
    @JvmField val currentConversation = MutableStateFlow<ChatGroup?>(null)
    val sortByName = MutableStateFlow(app.settings().getString(SORT_KEY, "time") == "name")

    /** When each conversation was last marked read from the list. */
    @JvmField val markedReadAt = ConcurrentHashMap<String, Long>()
    @JvmField val notifier = Notifier(app)
    @JvmField val layoutStore = ConversationStore()
    private val finishedRedPackets = mutableSetOf<String>()

    /** The open chat's messages as the store holds them, and those shown. */
    @JvmField var localMessages: List<ChatMessage> = emptyList()
    @JvmField val shownMessages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val chatEvents = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 16)
    @JvmField val eventHandler: (ChatEvent) -> Unit = { chatEvents.tryEmit(it) }

    /** Moves on with each sign-in, so work started for an earlier one can tell. */
    @JvmField var userId: Long = 0L
    val sessionEpoch: Long get() = userId

    /** The open chat's channel, if a chat is open. */
    var channel: ChatChannel? = null

    /** True once this view model connected the messaging session, so leaving disposes of it. */
    var ownsSession: Boolean = false
    val sessionHolder = SessionHolder(openIm)
    @JvmField val remoteSource = RemoteSource(this)
    val syncWorker = SyncWorker(viewModelScope, this)
    private val cacheCleaner = CacheCleaner(messageStore)
    private val cache = ConversationCache(
        CacheKey(app.accountId().orEmpty(), "conversations"),
        TextStore(app.settings(), "conversation_cache"),
        CacheStores(TextStore(app.settings(), "read_marks")),
        this,
    )
    private var connectJob: Job? = null

    init {
        viewModelScope.launch {
            combine(conversations, sortByName) { list, byName -> rows(list, byName) }.collect { conversationsFlow.value = it }
        }
    }

    /** The rows of the conversations, each keeping the payment state it was given. */
    private fun rows(list: List<ChannelInfo>, byName: Boolean): List<ChatTarget> {
        val previous = conversationsFlow.value.associateBy { it.id }
        val rows = list.distinctBy(IdPropertyReference.INSTANCE).map {
            ChatTarget(it.id, it.name, it.preview, it.unreadCount, it.latestMsgSendTime, it.pinned, false, it.isGroup,
                it.userId, it.groupId, previous[it.id]?.paymentState)
        }
        if (!byName) return rows.sortedByDescending { it.timestamp }
        val byNameOrder = PreferenceSortAction(4, Collator.getInstance(Locale.CHINA))
        return rows.sortedWith { left, right -> byNameOrder.l(left, right) as Int }
    }

    /** Orders the list by name or by latest message, and keeps the choice. */
    fun setSortByName(byName: Boolean) {
        PreferenceSortAction(2, app.settings()).l(SORT_KEY, if (byName) "name" else "time")
        sortByName.value = byName
    }

    /** The sender of read marks, while messaging is signed in. */
    fun currentConversation(): ConversationSender? = if (openIm.current() != null) ConversationSender(this) else null

    /** Marks the open conversation read. */
    fun clearUnread() {
        val open = currentConversation.value ?: return
        viewModelScope.launch { ConversationSender(this@ChatViewModel).send(remoteSource.now(), accountId(), open.id) }
    }

    fun createFetcher(coroutine: SubmitPayloadCoroutine): Job = viewModelScope.launch { coroutine(this) }

    /** Whether a red packet's request is still open, so its conversation's row follows its state. */
    fun isActiveRequest(target: RedPacketTarget): Boolean = target.redPacketId !in finishedRedPackets

    /** Clears the conversation's history for this user and takes it off the list until a newer message comes. */
    fun deleteConversation(conversationId: String) {
        val row = conversationsFlow.value.firstOrNull { it.id == conversationId } ?: return
        viewModelScope.launch {
            openIm.clearConversation(conversationId).onSuccess {
                val userId = accountId()
                RecentStore.save(app, userId, RecentStore.load(app, userId) + (conversationId to row.timestamp))
                refreshConversations()
            }.onFailure { showNotice(it.message) }
        }
    }

    fun togglePinned(conversationId: String) {
        val row = conversationsFlow.value.firstOrNull { it.id == conversationId } ?: return
        viewModelScope.launch {
            openIm.setConversationPinned(conversationId, !row.pinned).onFailure { showNotice(it.message) }
            refreshConversations()
        }
    }

    /** The signed-in account's business id. */
    fun accountId(): String = currentUserId.value ?: app.accountId().orEmpty()

    fun historyStore() = HistoryStore(messageStore, accountId())

    fun historyRequest(channelId: String) = HistoryRequest(accountId(), openIm.userId().orEmpty(), channelId)

    /** Shows the cached conversations, then signs in to messaging; from then on events keep the state current. */
    fun start() {
        openIm.stateHandler = { connected ->
            val ready = openIm.currentHost()?.isReady() == true
            ThunkTask({ event: ConnectionEvent -> onConnection(event) }, 0, ConnectionEvent(connected == true, ready)).invoke()
        }
        openIm.sessionClosedHandler = { connectionStatus.value = ConnectionState.DISCONNECTED }
        openIm.sessionEventHandler = { event -> viewModelScope.launch { onSessionEvent(event) } }
        ownsSession = true
        connectJob = viewModelScope.launch {
            restoreConversationTask(cache)()
            openIm.connect(
                onFailure = { errorMessage.value = "消息处理失败" },
                onUserId = { currentUserId.value = it },
            ).onSuccess {
                afterSignIn()
            }.onFailure {
                connectionStatus.value = ConnectionState.DISCONNECTED
                listError.value = it.message
            }
        }
    }

    private fun onConnection(event: ConnectionEvent) {
        val reconnected = event.connected && !connection.value.connected
        connection.value = event
        connectionStatus.value = if (event.connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        val owner = currentUserId.value
        if (reconnected && owner != null && openChat.value != null) {
            val number = sessionId
            refreshJob = viewModelScope.launch { runDelayedRefresh(RECONNECT_REFRESH_MILLIS, owner, number, true, true) }
        }
    }

    /** After sign-in: the account is told to the session's listeners, push is registered, and the store caught up. */
    private suspend fun afterSignIn() {
        userId++
        session = SessionRef(accountId())
        val host = openIm.currentHost() as? OpenImSdkSession
        host?.onRevisionChanged = { settingsRevision.value = it.revision }
        OpenImSdkSession.registry.current?.let { handle ->
            handle.listeners.add { account -> AppRuntime.instance?.userCache?.let { synchronized(it.lock) { it.cachedValue = account } } }
            ThunkTask(handle, 18, FeatureAccount(accountId())).invoke()
        }
        runCatching {
            PushTokenUploader(app.apiClient(), app.baseUrl(), app.deviceId(), "", app.refreshToken().orEmpty())()
        }
        app.settings().getString(PUSH_TOKEN, null)?.let { pushToken ->
            viewModelScope.launch {
                applyToken(pushToken) { token ->
                    viewModelScope.launch {
                        runCatching {
                            PushTokenUploader(app.apiClient(), app.baseUrl(), app.deviceId(), token, app.refreshToken().orEmpty())()
                        }.onFailure { tokenState.cachedState = null }
                    }
                }
            }
        }
        refreshConversations()
        syncWorker.listLoaded.fire()
        syncWorker.request(conversations.value)
        clearOutbox()
    }

    /** Sends again what the outbox still holds; what may have gone through is first looked up on the server. */
    suspend fun clearOutbox() {
        val host = openIm.currentHost() as? OpenImSdkSession ?: return
        for (localId in messageStore.pendingIds(accountId())) {
            val row = messageStore.message(accountId(), localId) ?: continue
            suspendCoroutineUninterceptedOrReturn<Any?> {
                if (row.dispatchMayHaveSucceeded) {
                    cacheCleaner.confirmMatching(row.dispatchAttemptCount, System.currentTimeMillis(), it, accountId(),
                        localId, host, "not_delivered")
                } else {
                    cacheCleaner.resendPending(accountId(), localId, host, it)
                }
            }
        }
    }

    /** A new message is applied to the store, a recall recorded; either way the list is read again. */
    private suspend fun onSessionEvent(event: Any?) {
        when (event) {
            is Message -> {
                remoteSource.record(event.sendTime)
                NotifyDiagnostics.lastMessageAt = String.format(Locale.ROOT, "%tT", System.currentTimeMillis())
                val conversation = conversations.value.firstOrNull { channel ->
                    if (event.groupID.isNullOrBlank()) !channel.isGroup && (channel.userId == event.sendID || channel.userId == event.recvID)
                    else channel.groupId == event.groupID
                }
                if (conversation != null) {
                    val record = MessageMapper.toMessageRecord(conversation.id, event)
                    LiveStatusLoader(historyStore(), historyRequest(conversation.id), record, false)()
                    val packet = record.redPacketId?.let { RedPacketTarget(conversation.id, it) }
                    updateMessageListCoroutine(this, conversation, packet)
                }
            }
            is List<*> -> onReadReceipts(event)
            is MessageRevoked -> {
                val row = messageStore.messageByClientId(accountId(), event.clientMsgID)
                messageStore.saveRecall(MessageRecall(accountId(), row?.conversationId.orEmpty(), event.clientMsgID,
                    row?.remoteMessageId.orEmpty(), event.revokedAt, event.revokerId))
            }
        }
        refreshConversations()
    }

    /** Reads the conversations; each one's latest message may carry a settings or moments notice missed offline. */
    suspend fun refreshConversations() {
        openIm.getConversations().onSuccess { list ->
            val infos = (list as List<*>).map { it as ConversationInfo }
            val host = openIm.currentHost() as? OpenImSdkSession
            if (host != null) infos.forEach { ThunkTask(it.latestMsg, 20, host).invoke() }
            conversations.value = infos.map { MessageMapper.toConversationSummary(it, null) }
            listError.value = null
            conversations.value.maxOfOrNull { it.latestMsgSendTime }?.takeIf { it > 0L }?.let(remoteSource::record)
            saveCache()
        }.onFailure {
            listError.value = it.message
        }
    }

    private fun saveCache() {
        val owner = cache.key.ownerId
        val rows = conversations.value
        cache.primaryStore.write(owner, cache.key.scopeId,
            Json.encodeToString(ConversationSnapshot.serializer(), ConversationSnapshot(rows.map(CachedConversation::of))))
        val marks = rows.associate { it.id to ReadMark(it.latestKey.seq, it.unreadCount) }
        cache.stores.secondaryStore().write(owner, cache.key.scopeId,
            Json.encodeToString(MapSerializer(String.serializer(), ReadMark.serializer()), marks))
        readMarks.value = marks
    }

    override fun restoreSnapshot(snapshot: ConversationSnapshot?) {
        if (conversations.value.isEmpty() && snapshot != null) {
            conversations.value = snapshot.conversations.map { it.toChannel() }
        }
    }

    override fun restoreEntries(entries: Map<String, ReadMark>) {
        readMarks.value = entries
    }

    /** Reads the friends and the conversations again; unless quiet, a failure is shown. */
    suspend fun refreshFriends(quiet: Boolean) {
        runCatching { api.friends() }.onSuccess { friends.value = it }.onFailure { if (!quiet) showError(it) }
        refreshConversations()
    }

    fun launchTask(block: suspend () -> Unit): Job = viewModelScope.launch { runCatching { block() }.onFailure(::showError) }

    fun openChat(conversationId: String, title: String) {
        currentConversation.value = conversationsFlow.value.firstOrNull { it.id == conversationId }?.let {
            ChatGroup(it.id, it.name, it.groupId.ifBlank { null }, null, it.isGroup, peerId = it.userId.ifBlank { null })
        }
        openChat.value = conversationId to title
        errorMessage.value = null
        enterChat(conversationId)
        restoreDraft(conversationId)
    }

    /** Reads the conversations again. */
    fun refreshList() {
        viewModelScope.launch { refreshConversations() }
    }

    /** Signs in again after the connection failed. */
    fun retryConnect() {
        connectionStatus.value = ConnectionState.CONNECTING
        listError.value = null
        connectJob = viewModelScope.launch {
            openIm.connect(onFailure = { errorMessage.value = "消息处理失败" }, onUserId = { currentUserId.value = it })
                .onSuccess { afterSignIn() }
                .onFailure {
                    connectionStatus.value = ConnectionState.DISCONNECTED
                    listError.value = it.message
                }
        }
    }

    fun showError(error: Throwable) {
        errorMessage.value = error.message
    }

    /** Fetches a message's media into the cache; onFile is told on the main thread. */
    suspend fun fetchMedia(messageId: String?, mediaReferenceId: String, onFile: (File) -> Unit) =
        RequestRunner(
            HistoryRepository(messageStore, app.drive(), accountId(), app.accountToken().orEmpty(), app.cacheDir),
            messageId, mediaReferenceId, RequestCallback(onFile), Ref.ObjectRef(),
        )()

    /** Uploads a file to the account's drive, resuming an upload of it that was cut off. */
    suspend fun uploadFile(file: File, mimeType: String, listener: ProgressListener?): SyncedFile? =
        ResumableUploader(
            app.drive(), accountId(), file.name, file.length(), mimeType, emptyList(), app.accountToken().orEmpty(),
            File(app.cacheDir, "upload-" + UUID.nameUUIDFromBytes(file.absolutePath.toByteArray())), listener, file,
        ).upload()

    /** Leaving the app: once its work has stopped, the messaging session this view model owns is disposed of. */
    override fun onCleared() {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            syncWorker.stop()
            disposeJobs(connectJob, null)
        }
    }

    /** Runs onChange on the main thread whenever what the screens show changes. */
    fun watch(onChange: Runnable) {
        viewModelScope.launch {
            merge(highlightedMessage, currentUserId, connectionStatus, conversationsFlow, sortByName, errorMessage, listError, openChat, shownMessages, contentState,
                pinnedMessages, chatController, favorites, serviceSessions, serviceMessages, friends, uiState, activeCall, walletSummary,
                walletRequests, chatIncomeRecords, openServiceHistory, redPacketStatuses, groupsViewModel.state,
                ThemeAutoScheduler.dark, password.stateHolder, password.state,
                identityEditor.identity.state, inviteCodes.mutableUiState, deviceList.uiState, securityState,
                uploads, failedUploads, ReadProgress.readProgress,
                calls, incomingCall, peerVideo, callStore.state,
                @OptIn(ExperimentalCoroutinesApi::class) pinBoardsFlow.flatMapLatest { it?.state ?: flowOf(null) }).collect { onChange.run() }
        }
    }

    // ---- The chat screen: the open chat's messages and what is done with them ----

    /** The open conversation's number (conversationNumber), 0 when no chat is open. */
    @JvmField var sessionId: Long = 0L

    /** Counts the chats opened, so work started for a chat that was left since can tell. */
    @JvmField var chatId: Long = 0L

    /** The ids of this account's messages in the open chat that the peer has read. */
    @JvmField val keyProvider = KeySet()

    /** Older pages of the open chat, read from the messaging core when asked for. */
    @JvmField val remoteMessages = MutableStateFlow<List<ChatMessage>>(emptyList())

    /** How far the open chat's history is read, and whether a load runs. */
    val contentState = MutableStateFlow(ContentRepository())

    /** Whether the open chat's list may be read again (a chat is open). */
    val refreshAllowed = MutableStateFlow(false)
    var loadInProgress = false
    val accountStore: MessageStore get() = messageStore
    var refreshJob: Job? = null

    /** The open chat's media fetched or saved, the draft being written, its pinned messages and the last notice. */
    @JvmField val mediaCache = MediaCache()
    @JvmField val draft = MediaState()
    val mentionInput = MentionInputState()
    val pinnedMessages = MutableStateFlow<List<PinnedItem>>(emptyList())
    val noticeState: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /** The message whose details are shown, and the group members of the open chat (null outside groups). */
    val detailsMessage = MutableStateFlow<ChatMessage?>(null)
    val chatController = MutableStateFlow<ChatController?>(null)

    /** The favourites of the account, and the message to show highlighted (a favourite's source). */
    val favorites = MutableStateFlow<List<FavoriteItem>>(emptyList())
    val highlightedMessage = MutableStateFlow<Long?>(null)
    @JvmField var favoriteJob: Job? = null

    /** The account's REST session, once signed in. */
    lateinit var session: SessionRef
    private var messagesJob: Job? = null
    private val conversationNumbers = LinkedHashMap<String, Long>()
    private val refresher = DebouncedRefresher(viewModelScope)
    private val peerReadStore = TextStore(app.settings(), "peer_read")

    /** A number for the conversation, the same for as long as the app runs. */
    fun conversationNumber(conversationId: String): Long =
        synchronized(conversationNumbers) { conversationNumbers.getOrPut(conversationId) { conversationNumbers.size + 1L } }

    fun conversationOf(number: Long): String? =
        synchronized(conversationNumbers) { conversationNumbers.entries.firstOrNull { it.value == number }?.key }

    val isLoggedIn: Boolean get() = currentUserId.value != null && openIm.current() != null

    /** Opens the chat: its stored messages are shown as they change, its latest page is read, and it is marked read. */
    private fun enterChat(conversationId: String) {
        messagesJob?.cancel()
        sessionId = conversationNumber(conversationId)
        chatId++
        localMessages = emptyList()
        remoteMessages.value = emptyList()
        shownMessages.value = emptyList()
        contentState.value = ContentRepository()
        keyProvider.ids.clear()
        peerReadStore.read(accountId(), conversationId)?.let { keyProvider.ids.addAll(it.split(',').filter(String::isNotBlank)) }
        refreshAllowed.value = true
        detailsMessage.value = null
        channel = ChatChannel(conversationId, null)
        val number = sessionId
        messagesJob = viewModelScope.launch {
            launch { reload(false, false, false) }
            launch { loadChatDetails(conversationId) }
            messageStore.observeMessages(accountId(), conversationId).collect { rows ->
                if (sessionId != number) return@collect
                val recalls = messageStore.recalls(accountId(), conversationId).associateBy { it.clientMessageId }
                localMessages = rows.map { toChatMessage(it, recalls[it.clientMessageId ?: it.localId]) }
                refresher.refreshIfDue(RefreshAction(this@ChatViewModel))
            }
        }
        clearUnread()
    }

    /** Leaves the open chat: what it still loads stops, and the home screen shows again. */
    fun leaveChat() {
        val open = openChat.value?.first
        messagesJob?.cancel()
        refreshJob?.cancel()
        refreshAllowed.value = false
        sessionId = 0L
        openChat.value = null
        currentConversation.value = null
        chatController.value = null
        errorMessage.value = null
        if (open != null) viewModelScope.launch { closeChannelCoroutine(this@ChatViewModel, open) }
    }

    /** What the chat screen is doing besides showing the messages, and the navigator that leaves it. */
    @JvmField val chatMode: T.Y_2 = T.d_2.U(ChatMode.NORMAL, T.S_2.p)
    @JvmField var navigator: Navigator? = null

    /** Reads the open chat's latest page again, keeping the older pages read. */
    fun refreshChat() {
        val selection = SelectionToken(openChat.value?.first ?: return, sessionEpoch)
        viewModelScope.launch {
            // The refresh before this one stops; this one ends here if its chat was left or its sign-in ended meanwhile.
            ActionTask(pager, this@ChatViewModel, openChat.value?.first.orEmpty(), selection).invoke()
            pager.job = coroutineContext.job
            reload(true, false, true)
        }
    }

    /** Sends a contact card into the open chat; done is told once it went out. */
    fun sendCard(card: ContactCard, kind: String, done: h6.a_2) {
        val conversationId = openChat.value?.first ?: return
        val channel = conversations.value.firstOrNull { it.id == conversationId } ?: return
        val data = Json.encodeToString(ContactCardPayload.serializer(), ContactCardPayload(card.userId, card.name))
        viewModelScope.launch {
            openIm.sendPayload(channel, MessagePayload(ExtensionRegistry.CONTACT_CARD, data, "[名片] " + card.name))
                .onSuccess { sent ->
                    storeMessage(conversationId, sent as Message)
                    refreshConversation(this@ChatViewModel, conversationId)
                    showNotice("已发送" + card.name + "的名片")
                    done.d()
                }.onFailure(::showError)
        }
    }

    /** The open chat's group members and pinned messages. */
    private suspend fun loadChatDetails(conversationId: String) {
        val group = currentConversation.value
        val host = openIm.currentHost() as? OpenImSdkSession
        if (group?.groupId != null && host != null) {
            host.getGroupMembers(group.groupId).onSuccess { list ->
                chatController.value = ChatController(group.groupId, list.map { GroupMemberInfo(it.userID, it.nickname) })
            }
        }
        runCatching { client.pins(conversationId) }.onSuccess { pinnedMessages.value = it }
    }

    /**
     * Reads the open chat's latest page from the messaging core into the store. keepPage keeps the older pages read
     * so far; ignoreFailure keeps a failure off the screen; a refresh shows its spinner once it takes a while.
     */
    suspend fun reload(keepPage: Boolean, ignoreFailure: Boolean, refresh: Boolean) {
        val conversationId = openChat.value?.first ?: return
        val channel = conversations.value.firstOrNull { it.id == conversationId } ?: return
        loadInProgress = true
        contentState.value = contentState.value.copy(loading = !refresh)
        val spinner = viewModelScope.launch {
            updateLoadingFlag(refresh, 300L) { on -> contentState.value = contentState.value.copy(refreshing = on) }
        }
        try {
            openIm.loadLatest(channel, PAGE_SIZE).onSuccess { page ->
                @Suppress("UNCHECKED_CAST")
                val messages = page as List<Message>
                messages.forEach { storeMessage(conversationId, it) }
                val latest = Page(messages.firstOrNull()?.clientMsgID, messages.size, if (messages.size < PAGE_SIZE) "" else null)
                val older = if (keepPage) contentState.value.pages.drop(1) else emptyList()
                if (!keepPage) remoteMessages.value = emptyList()
                contentState.value = contentState.value.copy(pages = listOf(latest) + older)
            }.onFailure { if (!ignoreFailure) showError(it) }
        } finally {
            spinner.cancel()
            loadInProgress = false
            contentState.value = contentState.value.copy(loading = false, refreshing = false)
            refreshMessages()
        }
    }

    /** Reads the page before the oldest one read, from the messaging core. */
    suspend fun loadOlder() {
        val conversationId = openChat.value?.first ?: return
        val channel = conversations.value.firstOrNull { it.id == conversationId } ?: return
        val pages = contentState.value.pages
        val oldest = pages.lastOrNull { it.cursor == null } ?: return
        val anchor = (remoteMessages.value.firstOrNull()?.clientMessageId ?: oldest.firstMessageId) ?: return
        loadInProgress = true
        contentState.value = contentState.value.copy(loading = true)
        try {
            openIm.current()?.loadMessages(channel, anchor, PAGE_SIZE)?.onSuccess { messages ->
                val owner = openIm.userId().orEmpty()
                val older = messages.map { toChatMessage(conversationId, MessageMapper.toMessageRecord(conversationId, it), owner) }
                remoteMessages.value = (older + remoteMessages.value).distinctBy { it.id }
                val marked = pages.map { if (it === oldest) it.copy(cursor = anchor) else it }
                val next = Page(messages.firstOrNull()?.clientMsgID, messages.size, if (messages.size < PAGE_SIZE) "" else null)
                contentState.value = contentState.value.copy(pages = if (messages.isEmpty()) marked.map {
                    if (it.cursor == null) it.copy(cursor = "") else it
                } else marked + next)
            }?.onFailure(::showError)
        } finally {
            loadInProgress = false
            contentState.value = contentState.value.copy(loading = false)
            refreshMessages()
        }
    }

    private suspend fun storeMessage(conversationId: String, message: Message) {
        val record = MessageMapper.toMessageRecord(conversationId, message)
        historyStore().applyRecord(historyRequest(conversationId), record, true, "chat") { Unit }
    }

    /** The messages shown: the older pages read, then the stored ones, each once, with the peer's reads marked. */
    fun refreshMessages() {
        val shown = (remoteMessages.value + localMessages).distinctBy { it.id }.map { row ->
            if (!row.peerRead && row.senderId == "me" && row.id in keyProvider.ids) {
                ChatMessage.`copy$default`(row, null, null, null, 0L, null, null, null, null, null, null, null, null, null,
                    null, 0, null, null, true, false, -67108865)
            } else row
        }
        shownMessages.value = shown.sortedBy { it.sentAtMillis }
    }

    /** Keeps the ids of the open chat's messages that the peer read, for the next time the chat opens. */
    fun saveRowsToCache(rows: List<ChatMessage> = localMessages, quiet: Boolean = false) {
        val conversationId = openChat.value?.first ?: return
        val read = (rows.filter { it.peerRead }.map { it.id } + keyProvider.ids).distinct()
        peerReadStore.write(accountId(), conversationId, read.joinToString(","))
        if (!quiet) refreshMessages()
    }

    /** The peer read this account's messages: the open chat marks them, and another chat keeps them for when it opens. */
    private fun onReadReceipts(receipts: List<*>) {
        for (receipt in receipts.filterIsInstance<C2CReadReceiptInfo>()) {
            val conversation = conversations.value.firstOrNull { !it.isGroup && it.userId == receipt.userID } ?: continue
            val ids = receipt.msgIDList.orEmpty()
            if (conversation.id == openChat.value?.first) {
                viewModelScope.launch { NewIdsLambda(conversationNumber(conversation.id), this@ChatViewModel, ids, null).invoke(this, null) }
            } else {
                val kept = peerReadStore.read(accountId(), conversation.id)?.split(',').orEmpty()
                peerReadStore.write(accountId(), conversation.id, (kept + ids).filter(String::isNotBlank).distinct().joinToString(","))
            }
        }
    }

    /** A notice line on the chat screen, such as what a copy or a favourite did. */
    fun showNotice(text: String?) {
        noticeState.value = text
    }

    /** Deletes the message for this account, on the server and then here. */
    fun deleteMessage(message: ChatMessage) {
        val conversationId = openChat.value?.first ?: return
        launchTask(deleteMessageTask(this, conversationId, message.clientMessageId ?: message.id) {
            messageStore.deleteMessage(accountId(), message.localId ?: message.id)
            remoteMessages.value = remoteMessages.value.filter { it.id != message.id }
        })
    }

    /** The text to forward, while the screen asks where to. */
    @JvmField val forwardText: T.Y_2 = T.d_2.U(null, T.S_2.p)
    fun getForwardText(): T.Y_2 = forwardText

    /** The file manager of the cached media, and where saved media go. */
    val mediaManager by lazy { MediaManager(MediaCacheDao(messageStore, accountId())) }
    private val mediaRepository by lazy { MediaCacheRepository(MediaCacheDao(messageStore, accountId())) }

    /** Fetches the message's original media into the cache, unless it is there already. */
    fun cacheOriginal(message: ChatMessage) {
        val reference = message.mediaReferenceId ?: return
        viewModelScope.launch {
            val cached = findCachedMediaTask(mediaRepository, message.id, reference, MediaVariant.ORIGINAL)()
            if (cached != null && File(cached.localPath).exists()) {
                mediaManager.onCached(message.id, cached.localPath)
                mediaCache.putCached(CachedMedia(message.id, reference, cached.localPath))
                return@launch
            }
            openMedia(message) { file ->
                viewModelScope.launch {
                    cacheOriginalMediaTask(mediaManager, MediaMessage(message.id, message.mediaFileName, message.mediaByteSize),
                        reference, file.path)()
                }
            }
        }
    }

    /** Saves the message's cached media to the downloads, fetching it first when it is not cached. */
    fun exportMedia(message: ChatMessage) {
        val reference = message.mediaReferenceId ?: return
        val cached = mediaCache.cachedMedia()[reference] as CachedMedia?
        if (cached == null) {
            openMedia(message) { exportMedia(message) }
            return
        }
        MediaCache.setLoading(mediaCache.loadingSaved, reference, true)
        viewModelScope.launch {
            try {
                mediaManager.onCached(message.id, cached.path)
                val target = ExportTarget(File(app.getExternalFilesDir(null), "Download"))
                val saved = exportMediaTask(mediaManager, File(cached.path),
                    MediaMessage(message.id, message.mediaFileName, message.mediaByteSize), target)()
                mediaCache.putSaved(CachedMedia(message.id, reference, saved.path))
                showNotice("已保存到 " + saved.name)
            } catch (e: Exception) {
                showError(e)
            } finally {
                MediaCache.setLoading(mediaCache.loadingSaved, reference, false)
            }
        }
    }

    /** Whether the online-support panel shows. */
    @JvmField val supportOpen: T.Y_2 = T.d_2.U(false, T.S_2.p)

    /** Opens online support: the account's service sessions are read and the panel shows. */
    fun openSupport() {
        supportOpen.value = true
        viewModelScope.launch { runCatching { api.serviceSessions() }.onSuccess { serviceSessions.value = it }.onFailure(::showError) }
    }

    fun sendSupportMessage(session: ServiceSession, content: String) {
        if (content.isBlank()) return
        launchTask(sendServiceMessageTask(this, session, content, UUID.randomUUID().toString()))
    }

    /** Applies what the server did to a message: a recall is kept, so the message shows as recalled. */
    fun syncMessage(request: SendMessageRequest, conversationId: String) {
        val recalledBy = if (request.senderId == "me") accountId() else request.senderId
        messageStore.saveRecall(MessageRecall(accountId(), conversationId, request.messageId, request.serverMessageId.orEmpty(),
            java.time.Instant.parse(request.sentAt).toEpochMilli(), recalledBy))
    }

    fun handleFailure(error: Throwable) = showError(error)

    /** Sends a failed message again. */
    fun resend(message: ChatMessage) {
        val conversationId = openChat.value?.first ?: return
        viewModelScope.launch {
            openIm.sendText(conversationId, message.body).onSuccess { sent ->
                storeMessage(conversationId, sent as Message)
                messageStore.deleteMessage(accountId(), message.localId ?: message.id)
                refreshConversation(this@ChatViewModel, conversationId)
            }.onFailure(::showError)
        }
    }

    /** Sends the text to another conversation, as a forwarded message. */
    fun forward(conversationId: String, text: String) {
        viewModelScope.launch {
            openIm.sendText(conversationId, text).onSuccess {
                showNotice("已转发")
                refreshConversation(this@ChatViewModel, conversationId)
            }.onFailure(::showError)
        }
    }

    /** Pins the message in the open chat, or unpins it when it is pinned. */
    fun togglePin(message: ChatMessage) {
        val conversationId = openChat.value?.first ?: return
        viewModelScope.launch {
            runCatching {
                val pinned = pinnedMessages.value.firstOrNull { it.messageId == message.id }
                pinnedMessages.value = if (pinned != null) client.unpin(conversationId, pinned.id)
                else client.pin(conversationId, PinnedItem("", message.id, message.serverMessageId, message.localId, message.body))
            }.onFailure(::showError)
        }
    }

    /** Fetches the message's media into the cache, then hands the file on. */
    fun openMedia(message: ChatMessage, onFile: (File) -> Unit) {
        val reference = message.mediaReferenceId ?: return
        MediaCache.setLoading(mediaCache.loadingMedia, reference, true)
        viewModelScope.launch {
            try {
                fetchMedia(message.serverMessageId ?: message.id, reference) { file ->
                    mediaCache.putCached(CachedMedia(message.id, reference, file.path))
                    onFile(file)
                }
            } catch (e: Exception) {
                showError(e)
            } finally {
                MediaCache.setLoading(mediaCache.loadingMedia, reference, false)
            }
        }
    }

    /**
     * How the shown messages differ from the stored ones: the shown ids the store lacks (older pages read), the stored
     * ids not shown, and the first place, counted from the newest, where the two orders of their common ids differ.
     */
    fun timelineDiff(): TimelineDiff {
        val old = localMessages.map { it.id }
        val timeline = shownMessages.value.map { it.id }
        val common = old.filter { it in timeline }.reversed()
        val shownCommon = timeline.filter { it in old }.reversed()
        val firstDifference = common.indices.firstOrNull { common[it] != shownCommon[it] } ?: -1
        return TimelineDiff(old.size, timeline.size, ArrayList(timeline.filter { it !in old }), ArrayList(old.filter { it !in timeline }),
            firstDifference)
    }

    /** The open chat's timeline diagnostics, one line each: its history, how it differs from the store, its first screen. */
    fun timelineReport(): List<String> {
        val group = currentConversation.value ?: return emptyList()
        return listOf(
            ThunkTask(HistoryEntry(group), 24, this).invoke() as String,
            ThunkTask(group, 25, timelineDiff()).invoke() as String,
            ThunkTask(group, 26, this).invoke() as String,
        )
    }

    /** Submits the files of the picked messages as one request; the notice tells how the server took it. */
    fun submitFiles(ids: Set<String>) {
        val conversationId = openChat.value?.first ?: return
        val files = shownMessages.value.filter { it.id in ids && it.mediaReferenceId != null }
            .map { FileEntry(it.mediaFileName ?: it.body, it.mediaReferenceId!!, it.mediaByteSize ?: 0L) }
        if (files.isEmpty()) {
            showNotice("所选消息里没有文件")
            return
        }
        viewModelScope.launch {
            sendRequest(conversationId, files.toMutableList(), app.accountToken().orEmpty())
                .onSuccess { showNotice("已提交 " + files.size + " 个文件：" + it.status) }
                .onFailure(::showError)
        }
    }

    /** The favourites' notice and the account's tags, and what the favourites' requests are signed with. */
    val uiState = MutableStateFlow(FavoritesUiState())
    val credentials: ApiCredentials get() = ApiCredentials(app.accountToken().orEmpty())

    /** Puts the message into the account's favourites, unless the chat was left before it could. */
    fun favorite(message: ChatMessage) {
        val conversationId = openChat.value?.first ?: return
        val number = sessionId
        launchTask { FavoriteActionCoroutine(message, this, conversationId) { sessionId == number }.invoke() }
    }

    /** Saves a tag on the open chat with its members: the tag of that name is given them, or a new one is made. */
    fun saveTag(name: String, onSaved: () -> Unit) {
        val open = currentConversation.value ?: return
        if (name.isBlank()) {
            uiState.value = uiState.value.copy(notice = "请输入标签名")
            return
        }
        val targetId = open.groupId ?: conversations.value.firstOrNull { it.id == open.id }?.userId ?: open.id
        val members = chatController.value?.members?.map { it.memberId }?.toSet() ?: setOf(targetId)
        val existing = uiState.value.tags.firstOrNull { it.name == name.trim() }
        launchTask { FavoriteActionCoroutine(existing, this, name.trim(), targetId, members, onSaved).invoke() }
    }

    /** The account's favourites and contact tags on the backend. */
    val collectionService = CollectionService(app.apiClient())

    /** Reads the account's friends, whose cards can be sent. */
    fun loadFriends() {
        viewModelScope.launch { refreshFriends(true) }
    }

    /** Reads the account's favourites. */
    fun loadFavorites() {
        viewModelScope.launch {
            runCatching { collectionService.favorites(session) }.onSuccess { favorites.value = it }.onFailure(::showError)
        }
    }

    /** The chat a favourite came from is opened, with its message shown highlighted. */
    fun openFavoriteSource(conversationId: String, sequence: Long): Boolean {
        val row = conversationsFlow.value.firstOrNull { it.id == conversationId } ?: return false
        if (openChat.value?.first != conversationId) {
            leaveChat()
            openChat(row.id, row.name)
        }
        highlightedMessage.value = sequence
        return true
    }

    /** A stored message as the chat screen shows it; this account's own messages have the sender "me". */
    private fun toChatMessage(row: app.history.MessageRecord, recall: MessageRecall?): ChatMessage {
        val own = row.state != "RECEIVED"
        val state = when (row.state) {
            "FAILED" -> MessageState.FAILED
            "SENT", "RECEIVED" -> MessageState.SENT
            else -> MessageState.SENDING
        }
        return ChatMessage(
            row.localId, row.conversationId, if (own) "me" else row.peerUserId.orEmpty(), row.body.orEmpty(),
            row.serverSentAtMillis.takeIf { it > 0 } ?: row.createdAtEpochMillis, messageType(row.kind),
            row.mediaReferenceId.takeIf { row.kind != "red_packet" }, row.mediaFileName, row.mediaContentType, row.mediaByteSize,
            row.mediaDurationMs, row.mediaReferenceId.takeIf { row.kind == "red_packet" }, null, null, null, state, row.localId, row.clientMessageId, row.remoteMessageId, row.errorCode,
            recall?.recalledAtEpochMillis, recall?.recalledBy,
            if (row.kind == "group_event") ContentType.EVENT else ContentType.CONTENT, row.serverSequence,
            row.durableMediaPath, null, row.localId in keyProvider.ids, null, null, null, null, false,
        )
    }

    /** A message read from the messaging core, as the chat screen shows it. */
    private fun toChatMessage(conversationId: String, record: app.openim.session.MessageRecord, owner: String): ChatMessage {
        val id = record.clientMsgID.ifBlank { record.serverMsgID }
        return ChatMessage(
            id, conversationId, if (record.sendID == owner) "me" else record.sendID, record.content, record.sendTime,
            messageType(record.type), record.url, record.name, record.mimeType, record.size, record.durationMs,
            record.redPacketId, record.amount, record.count, record.greeting, MessageState.SENT, id, record.clientMsgID,
            record.serverMsgID, null, null, null, if (record.type == "group_event") ContentType.EVENT else ContentType.CONTENT,
            record.seq, null, null, record.isRead, record.width, record.height, null, record.memberIds, false,
        )
    }

    private fun messageType(kind: String): MessageType = when (kind.lowercase(Locale.ROOT)) {
        "image" -> MessageType.IMAGE
        "video" -> MessageType.VIDEO
        "file" -> MessageType.FILE
        "voice" -> MessageType.VOICE
        "red_packet" -> MessageType.RED_PACKET
        "location" -> MessageType.LOCATION
        "contact" -> MessageType.CONTACT
        "group_event" -> MessageType.GROUP_EVENT
        else -> MessageType.TEXT
    }

    companion object {
        /** An own text message, which its sender may recall. */
        @JvmStatic
        fun isSelfTextMessage(message: ChatMessage): Boolean = message.senderId == "me" && message.kind == MessageType.TEXT
    }

    // ---- The input bar ----

    /** Where the caret stands in the text being written, for what goes in at it. */
    private val editor by lazy { DraftEditor(mentionInput) }
    fun draftEditor(): DraftEditor = editor

    /** The pick under way, if a file or photo is being picked to send. */
    private var picking: PickerSession? = null
    fun pickerSession(): PickerSession? = picking

    fun reportError(error: Throwable) = showError(error)

    private val draftStore = TextStore(app.settings(), "draft")

    /** The chat whose text the input holds; none for text shared from another app. */
    private var draftOwner: String? = null

    /** Keeps the text being written as its chat's draft. */
    fun saveDraft(text: String?) {
        val conversationId = draftOwner ?: return
        draftStore.write(accountId(), conversationId, text.orEmpty())
    }

    /** The chat's draft comes back into the input, unless the input holds text shared from another app. */
    private fun restoreDraft(conversationId: String) {
        if (draftOwner != null || draft.value.toString().isEmpty()) {
            draft.value = draftStore.read(accountId(), conversationId).orEmpty()
        }
        draftOwner = conversationId
    }

    /** Text shared from another app goes into the input, for the chat opened next. */
    fun takeShared(text: String) {
        draftOwner = null
        draft.value = text
    }

    /** The screen that held the conversation is gone: its channel closes and what it loaded stops. */
    fun releaseConversation(conversationId: String) {
        if (openChat.value?.first != conversationId) return
        messagesJob?.cancel()
        viewModelScope.launch { closeChannelCoroutine(this@ChatViewModel, conversationId) }
    }

    /** Sends the text into the open chat and empties the input; blank text sends nothing. done is told either way. */
    @JvmOverloads
    fun sendDraft(text: String, done: () -> Unit = {}) {
        val conversationId = openChat.value?.first
        if (conversationId == null || text.isBlank()) {
            done()
            return
        }
        draft.value = ""
        saveDraft("")
        viewModelScope.launch {
            openIm.sendText(conversationId, text).onSuccess {
                storeMessage(conversationId, it as Message)
                refreshConversation(this@ChatViewModel, conversationId)
                ThunkTask(mentionInput, 22, { Unit }).invoke()
            }.onFailure {
                draft.value = text
                showError(it)
                failedSend.value = "发送失败：$text"
                ActionTask({ task: Any? -> retrySend = task as Function0<*>; true }, CoroutineScope(viewModelScope.coroutineContext),
                    failedSend as Any, { sendDraft(text) }, 22).invoke()
            }
            done()
        }
    }

    /** A text that failed to go out: the line that tells of it, and the retry that takes the line down and sends it again. */
    @JvmField val failedSend: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField var retrySend: Function0<*>? = null

    /** The peer of a one-to-one chat; none for a group. */
    fun peerOf(conversation: ChatGroup?): String? =
        conversation?.takeIf { !it.isGroup }?.let { open -> conversations.value.firstOrNull { it.id == open.id }?.userId }

    /** Starts a pick of a file or photo to send into the open chat: what is picked is uploaded and sent. */
    fun startPick(): PickerSession {
        val conversationId = openChat.value?.first
        val session = PickerSession(null)
        session.callback = object : PickCallback {
            override fun deliver(media: PickedMedia): Boolean {
                if (conversationId == null || openChat.value?.first != conversationId) return false
                viewModelScope.launch { sendMedia(conversationId, media) }
                return true
            }

            override fun complete() {
                if (picking === session) picking = null
            }
        }
        picking = session
        return session
    }

    /** Stages a copy of the picked item and sends it as media (MediaReleaser.claim); the staged copy is released after. */
    private suspend fun sendMedia(conversationId: String, media: PickedMedia) {
        val target = conversationsFlow.value.firstOrNull { it.id == conversationId } ?: return
        val staged = UUID.randomUUID().toString() + "-" + media.name
        sending.value = listOf(media.name)
        try {
            runCatching {
                val file = File(File(app.cacheDir, "picked").apply { mkdirs() }, staged)
                withContext(Dispatchers.IO) {
                    checkNotNull(app.contentResolver.openInputStream(media.uri)).use { input -> file.outputStream().use(input::copyTo) }
                }
                // An image goes downscaled and JPEG-encoded; anything else as it was picked.
                val type = media.mimeType.takeIf { it.startsWith("image/") } ?: java.net.URLConnection.guessContentTypeFromName(media.name)
                val image = if (type?.startsWith("image/") == true) android.graphics.BitmapFactory.decodeFile(file.path) else null
                if (image != null) {
                    val bytes = checkNotNull(imageBytes(image)) { "图片处理失败" }
                    OutgoingMedia(media.name.substringBeforeLast('.') + ".jpg", "image/jpeg", bytes, MessageType.IMAGE, null, null, 32)
                } else {
                    val kind = media.mimeType.substringBefore('/').let { if (it == "video") MessageType.VIDEO else MessageType.FILE }
                    OutgoingMedia(media.name, media.mimeType, file.readBytes(), kind, null, null, 32)
                }
            }.onSuccess { outgoing ->
                // A pick dropped from the panel while it was read is not sent.
                if (!waitingPicks.remove(media) || currentConversation.value?.id != target.id) return
                sendOutgoing(outgoing)
            }.onFailure(::showError)
        } finally {
            ActionTask(staged, sending, this, openPicker, 14).invoke()
        }
    }

    /** The "+" panel's picker: what its 文件 item does next, the picker open, the picks still to go out, the types asked for. */
    @JvmField val pickerMode: T.Y_2 = T.d_2.U(MediaPickerMode.NONE, T.S_2.p)
    @JvmField val openPicker: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField val waitingPicks = d0.SnapshotStateList()
    @JvmField val pickerTypes: T.Y_2 = T.d_2.U(MediaPickerState.ALL_TYPES, T.S_2.p)

    /** The names of the picked items going out. */
    @JvmField val sending: T.Y_2 = T.d_2.U(emptyList<String>(), T.S_2.p)

    /** The item picked to send (until the pick ends), and the image waiting for the gallery's permission. */
    @JvmField val pickedState: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField val galleryState: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /** The picker answered: what it picked goes to the pick under way. */
    fun onPicked(resultCode: Int, data: Intent?) {
        val uri = data?.data
        openPicker.value = null
        if (resultCode == android.app.Activity.RESULT_OK && uri != null) {
            val mime = app.contentResolver.getType(uri) ?: data.type
                ?: java.net.URLConnection.guessContentTypeFromName(uri.lastPathSegment) ?: "application/octet-stream"
            pickedState.value = PickedMedia(uri, uri.lastPathSegment ?: "file", mime).also { waitingPicks.add(it) }
        }
        InputActionHandler(this, pickedState, 4).c(j.a_2(resultCode, data))
    }

    /** The push token this device was given, whether notifications are on, and the token last registered. */
    val enabledFlow = MutableStateFlow(app.settings().getBoolean(PUSH_ENABLED, true))
    val tokenState = TokenState(this)


    // ---- The input row (ChatInputContent) ----

    /** A line the voice button shows while a recorded voice message goes out (null when none does). */
    @JvmField val voiceNote: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /**
     * Sends a recording into the open chat as a voice message: the file goes to the account's drive, then a voice
     * payload with its address and length to the chat. The recording's file is deleted once it went (or failed).
     */
    fun sendVoice(file: File, durationMs: Long) {
        val conversationId = openChat.value?.first ?: return
        val channel = conversations.value.firstOrNull { it.id == conversationId } ?: return
        voiceNote.value = "正在发送语音…"
        launchTask {
            try {
                val synced = uploadFile(file, "audio/mp4", null) ?: throw java.io.IOException("语音上传失败")
                val sent = openIm.sendPayload(channel, voicePayload(synced, durationMs)).getOrThrow()
                storeMessage(conversationId, sent as Message)
                refreshConversation(this, conversationId)
            } finally {
                voiceNote.value = null
                file.delete()
            }
        }
    }

    // ---- Members that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    /** Runs a task on the view model's scope; its failure is shown. */
    fun launch(task: suspend (CoroutineScope) -> Unit): Job = viewModelScope.launch {
        try {
            task(this)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            showError(e)
        }
    }

    /** Runs a task whose failure must not escape: it is shown. */
    fun launchSafely(task: suspend (CoroutineScope) -> Unit): Job = launch(task)

    val scope: CoroutineScope get() = viewModelScope

    /** The open chat's message pager. */
    val pager: app.sync.MessagePager = Pager()

    /** A call asked for before the microphone was granted: the callee's id and the conversation; and when it was asked. */
    @JvmField var pendingTarget: T5.Pair? = null
    @JvmField var pendingSince: Long = 0L

    /** The pending call to take up again at once after the permission screen. */
    @JvmField var resumeTarget: Any? = null

    /** Busy while a call goes on. */
    fun isBusy(): Boolean = activeCall.value != null

    /** The wait for the messaging client that a screen shows, while one runs. */
    var clientWaiter: app.sync.ClientWaiter? = null

    /** Renames a group in the messaging service; a missing name changes nothing. */
    fun renameGroup(groupId: String, name: String?) {
        if (name.isNullOrBlank()) return
        val host = openIm.currentHost() as? OpenImSdkSession ?: return
        launch {
            host.renameGroup(groupId, name).getOrThrow()
            refreshConversations()
        }
    }

    /** Shows a message to the user; null takes it down. */
    fun logMessage(message: String?) {
        errorMessage.value = message
    }

    /** Whether the app is in front; the activity keeps it. */
    @JvmField var isForeground: Boolean = false

    /** The open conversation and its title, as the account guards read it. */
    @JvmField val labelFlow: kotlinx.coroutines.flow.StateFlow<Pair<String, String>?> = openChat

    /** The signed-in account, while one is. */
    val activeLoginAccount: FeatureAccount? get() = currentUserId.value?.let(::FeatureAccount)

    /** Moves on with each sign-in: work started under an earlier one is stale. */
    val generation: Long get() = sessionEpoch
    val accountGeneration: Long get() = generation

    val sessionReady: Boolean get() = connectionStatus.value == ConnectionState.CONNECTED

    fun hasSession(): Boolean = openIm.current() != null

    /** The wallet's PIN pad. */
    @JvmField val dialPad: app.model.DialPad = PinPad()

    /** Whether the wallet is open to the account: once its wallet loaded. */
    @JvmField var walletEnabled: Boolean = false

    /** True while a withdrawal request runs. */
    @JvmField val withdrawing = MutableStateFlow(false)

    /** True while a withdrawal waits for its PIN. */
    @JvmField val withdrawalPending = w6.b0_2(MutableStateFlow(false))

    /** Makes the withdrawal for an account and the guard that checks it is still current. */
    @Suppress("UNCHECKED_CAST")
    @JvmField var withdrawalFactory: h6.e_2? = h6.e_2 { account, guard -> prepareWithdrawal(account as FeatureAccount, guard as () -> Any?) }

    /** The wallet's applications, newest first, and the one the wallet opens with. */
    val walletRequests = MutableStateFlow<List<app.openim.session.WalletRequest>>(emptyList())
    val initialOrderId = MutableStateFlow<String?>(null)
    val loadingFirstPage = MutableStateFlow(true)

    /** The customer-service conversations that applications opened, and the one open. */
    val conversationHistoryList = MutableStateFlow<List<app.openim.session.ServiceHistory>>(emptyList())
    val openServiceHistory = MutableStateFlow<app.openim.session.ServiceHistory?>(null)

    fun openServiceSession(history: app.openim.session.ServiceHistory) {
        openServiceHistory.value = history
    }

    // ---- Group REST and SDK ----

    /** The group's details as the groups backend last gave them: after groupDetails, renameGroupOnServer or addGroupMember. */
    val groupDetailsDto = MutableStateFlow<app.openim.session.GroupDetailsDto?>(null)

    /** The OpenIM id of a group: a chat key ("g:" and the id) names the same group as the bare id. */
    private fun imGroupId(groupId: String): String = groupId.trim().removePrefix("g:")

    private fun imHost(): OpenImSdkSession =
        openIm.currentHost() as? OpenImSdkSession ?: throw IllegalStateException("OpenIM not connected")

    /** Keeps the backend's answer and shows it as the open group's details. */
    private fun applyGroupDetails(dto: app.openim.session.GroupDetailsDto) {
        groupDetailsDto.value = dto
        val model = dto.toModel()
        if (openGroupId.value == null || imGroupId(openGroupId.value!!) == model.id || currentGroup.value?.id == model.id) {
            currentGroup.value = model
        }
    }

    /** Runs a group change in the SDK, then reads the group, its members and the conversations again. */
    /** Renames a group on the groups backend (PATCH groups/{id}), which renames its OpenIM group too. */
    fun renameGroupOnServer(groupId: String, name: String) {
        if (name.isBlank()) return showError(IllegalArgumentException("群名不能为空"))
        launch {
            val model = GroupInfoPatcher(app.apiClient(), groupId, name.trim())()
            currentGroup.value = model
            groupDetails(groupId)
            showNotice("群名已改为“${model.title}”")
            refreshConversations()
        }
    }

    /** Reads a group's details from the groups backend (GET groups/{id}) into groupDetailsDto and currentGroup. */
    fun groupDetails(groupId: String) {
        launch { applyGroupDetails(fetchGroupDetails(app.apiClient(), groupId)) }
    }

    /** Adds a user to a group on the groups backend (POST groups/{id}/members); the user joins its OpenIM group. */
    fun addGroupMember(groupId: String, userId: String) {
        launch {
            applyGroupDetails(postGroupMember(app.apiClient(), groupId, userId.trim()))
            showNotice("已添加成员")
            refreshConversations()
            loadGroupScreen()
        }
    }

    private suspend fun groupConversation(groupId: String): ChannelInfo {
        val id = imGroupId(groupId)
        conversations.value.firstOrNull { it.isGroup && it.groupId == id }?.let { return it }
        val recovered = recoverGroupConversation(imHost(), id).getOrThrow()
        return recovered.conversation
    }

    /** Opens a joined group's chat, recovering its conversation from the SDK when the list doesn't have it. */
    fun openGroupChat(groupId: String) {
        launch {
            val id = imGroupId(groupId)
            val recovered = recoverGroupConversation(imHost(), id).getOrThrow()
                if (conversations.value.none { it.id == recovered.conversation.id }) {
                conversations.value = conversations.value + recovered.conversation
            }
            openChat(recovered.conversation.id, recovered.conversation.name.ifBlank { recovered.group.name })
        }
    }

    /** Posts a check-in tip (xindatong-checkin-v1) to a group, with the streak of days. */
    fun sendCheckIn(groupId: String, streakDays: Int = 1) {
        launch {
            val channel = groupConversation(groupId)
            imHost().sendCheckIn(channel, CheckinTipPayload(streakDays)).getOrThrow()
            showNotice(if (streakDays > 1) "已签到，连续 $streakDays 天" else "已签到")
            refreshConversations()
            if (openChat.value?.first == channel.id) refreshMessages()
        }
    }

    // ---- Group screens ----

    /** Whether the group list is open, from the home screen's "群聊". */
    @JvmField val groupListOpen: T.Y_2 = T.d_2.U(false, T.S_2.p)

    /** The group whose screen is open (a group row of the conversation list); null for none. */
    @JvmField val openGroup: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /** The open group's info and members as the messaging service holds them. */
    @JvmField val openGroupInfo: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField val openGroupMembers: T.Y_2 = T.d_2.U(emptyList<io.openim.android.sdk.models.GroupMembersInfo>(), T.S_2.p)

    /** The ids of the groups the account is in as the messaging service lists them; null until read. */
    @JvmField val joinedGroupIds: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /** Opens the group list and reads the conversations and the joined groups again. */
    fun openGroupList() {
        groupListOpen.value = true
        refreshIfLoggedIn()
        loadJoinedGroups()
    }

    /** The joined groups' details from the groups backend by group id: each one's avatar and whether it is saved to contacts. */
    @JvmField val groupCards: T.Y_2 = T.d_2.U(emptyMap<String, app.openim.session.GroupDetailsDto>(), T.S_2.p)

    fun loadJoinedGroups() {
        val host = openIm.currentHost() as? OpenImSdkSession ?: return
        launch {
            val ids = host.getJoinedGroups().getOrThrow().map { it.groupID }.toSet()
            joinedGroupIds.value = ids
            groupCards.value = ids.mapNotNull { id -> runCatching { id to fetchGroupDetails(app.apiClient(), id) }.getOrNull() }.toMap()
        }
    }

    /** The group list's rows: the joined groups whose name holds the query, as the list's cards show them. */
    fun groupListItems(query: String): ArrayList<ChatGroup> {
        val cards = groupCards.value as Map<*, *>
        return joinedGroups(query).mapTo(ArrayList()) {
            val card = cards[it.groupId] as app.openim.session.GroupDetailsDto?
            ChatGroup(it.id, it.name, it.groupId, null, true, avatar = card?.avatarUrl, inContacts = card?.savedToContacts == true)
        }
    }

    fun closeGroupList() {
        groupListOpen.value = false
    }

    /** The groups this account is in: the group conversations, narrowed to those whose name holds the query. */
    fun joinedGroups(query: String): List<ChatTarget> {
        val needle = query.trim().lowercase()
        val joined = joinedGroupIds.value as Set<*>?
        return conversationsFlow.value.filter {
            it.isGroup && (joined == null || it.groupId in joined) && (needle.isEmpty() || it.name.lowercase().contains(needle))
        }
    }

    /** Opens a group's screen and reads its info and members. */
    fun openGroupScreen(group: ChatTarget) {
        openGroup.value = group
        showNotice(null)
        openGroupInfo.value = null
        openGroupMembers.value = emptyList<io.openim.android.sdk.models.GroupMembersInfo>()
        currentConversation.value = ChatGroup(group.id, group.name, group.groupId.ifBlank { null }, null, true,
            isOwner = false)
        openGroupConversation.value = currentConversation.value
        openGroupDetails.value = null
        loadGroupScreen()
    }

    fun closeGroupScreen() {
        openGroup.value = null
        errorMessage.value = null
    }

    /** The open group's id, or null when no group is open. */
    fun openGroupId(): String? = (openGroup.value as ChatTarget?)?.groupId?.ifBlank { null }

    /** Reads the open group's info and members; the owner's flag goes to the current conversation. */
    fun loadGroupScreen() {
        val groupId = openGroupId() ?: return
        val host = openIm.currentHost() as? OpenImSdkSession ?: return
        launch {
            val info = host.getGroupInfo(groupId).getOrThrow()
            openGroupInfo.value = info
            openGroupMembers.value = host.getGroupMembers(groupId).getOrThrow()
            currentConversation.value = currentConversation.value?.let { it.copy(isOwner = info.ownerUserID == openIm.userId()) }
        }
    }

    /** Runs a group management call in the messaging service, then reads the group and the conversations again. */
    private fun manageGroup(done: String, call: suspend (OpenImSdkSession, String) -> Result<Unit>) {
        val groupId = openGroupId() ?: return
        val host = openIm.currentHost() as? OpenImSdkSession ?: return
        launch {
            call(host, groupId).getOrThrow()
            showNotice(done)
            refreshConversations()
            loadJoinedGroups()
            loadGroupScreen()
        }
    }

    /** The account a typed name or id means: a member's or a one-to-one chat's name gives its id, else the text. */
    private fun accountOf(text: String): String {
        val name = text.trim()
        @Suppress("UNCHECKED_CAST")
        val members = openGroupMembers.value as List<io.openim.android.sdk.models.GroupMembersInfo>
        return members.firstOrNull { it.nickname == name }?.userID
            ?: conversationsFlow.value.firstOrNull { !it.isGroup && it.name == name && it.userId.isNotBlank() }?.userId
            ?: name
    }

    fun inviteToGroup(user: String) {
        if (user.isBlank()) return
        manageGroup("已邀请 ${user.trim()}") { host, id -> host.inviteGroupMembers(id, listOf(accountOf(user))) }
    }

    fun removeFromGroup(user: String) {
        if (user.isBlank()) return
        manageGroup("已移出 ${user.trim()}") { host, id -> host.removeGroupMembers(id, listOf(accountOf(user))) }
    }

    fun transferGroup(user: String) {
        if (user.isBlank()) return
        manageGroup("已转让群主给 ${user.trim()}") { host, id -> host.transferGroupOwner(id, accountOf(user)) }
    }

    /** The open group as ActionTask 0 reads it, its details from the groups backend, and whether they are loading. */
    @JvmField val openGroupConversation: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField val openGroupDetails: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField val groupDetailsLoading: T.Y_2 = T.d_2.U(false, T.S_2.p)

    /** The introductions written on the group screen, by group id; kept on this device only. */
    @JvmField val groupIntros: T.Y_2 = T.d_2.U(emptyMap<String, String>(), T.S_2.p)

    /** Keeps the open group's introduction. */
    fun saveGroupIntro(text: String?) {
        val groupId = openGroupId() ?: return
        groupIntros.value = (groupIntros.value as Map<String, String>) + (groupId to text.orEmpty().trim())
        showNotice("群简介已保存")
    }

    /** Opens the group chat that a "g:" request on the chat bus names (ThunkTask 6), closing the group screens. */
    private val groupChatRequests = viewModelScope.launch {
        ChatBus.events.collect { event ->
            if (!event.chatKey.startsWith("g:")) return@collect
            val groupId = event.chatKey.removePrefix("g:")
            val row = conversationsFlow.value.firstOrNull { it.isGroup && it.groupId == groupId }
            openGroup.value = null
            groupListOpen.value = false
            if (row != null) openChat(row.id, event.name ?: row.name) else openGroupChat(groupId)
        }
    }

    // ---- Group settings and member mute ----

    /** The account's side of the backend that the nickname is saved through. */
    private val imRepository = AccountService(app.apiClient(), TokenStore(app.accountToken(), app.accountId()), app.accountId())

    /** Leaves the open group: its owner dismisses it in the messaging service, a member quits (case 5). */
    fun leaveGroup(dismiss: Boolean) {
        if (dismiss) {
            return manageGroup("已解散群聊") { host, id -> host.dismissGroup(id).also { if (it.isSuccess) openGroup.value = null } }
        }
        val groupId = openGroupId() ?: return
        val onLeft: () -> Unit = {
            openGroup.value = null
            showNotice("已退出群聊")
            launch { refreshConversations() }
            loadJoinedGroups()
        }
        launch { FavoriteActionCoroutine(this, groupId, onLeft, 5)() }
    }

    /**
     * Sets the open group's mute mode (off, always, or scheduled from startMinute to endMinute on the weekdays) through case 6;
     * only its owner may. The saved details are what the screen shows.
     */
    fun setGroupMute(mode: String, startMinute: Int, endMinute: Int, weekdays: Int) {
        val groupId = openGroupId() ?: return
        val scheduled = mode == "scheduled"
        launch {
            val before = currentGroup.value
            FavoriteActionCoroutine(this, groupId, mode, if (scheduled) startMinute else null, if (scheduled) endMinute else null,
                if (scheduled) weekdays else null, 6)()
            currentGroup.value?.takeIf { it !== before }?.let { openGroupDetails.value = it }
        }
    }

    /** Saves the account's nickname (case 4) with the rest of its profile as the backend holds it; members are read again. */
    fun saveNickname(nickname: String) {
        launch {
            val me = api.loadUser(accountId()).getOrThrow() as UserProfile
            val saved = FavoriteActionCoroutine(nickname, imRepository, me.avatarUrl.orEmpty(), me.phone.orEmpty(),
                me.email.orEmpty(), me.birthday.orEmpty())() as UserProfile
            showNotice("昵称已改为“${saved.nickname}”")
            loadGroupScreen()
        }
    }

    /** Mutes a member of the open group for seconds (0 lifts it) in the messaging service, which then refuses its group messages. */
    fun muteGroupMember(userId: String, seconds: Long) {
        val groupId = openGroupId() ?: return
        launch {
            kotlinx.coroutines.suspendCancellableCoroutine<Result<Unit>> { cont ->
                io.openim.android.sdk.OpenIMClient.getInstance().groupManager
                    .changeGroupMemberMute(ResultCallback<String>(cont, 2), groupId, userId, seconds)
            }.getOrThrow()
            showNotice(if (seconds > 0) "已禁言 $userId" else "已解除 $userId 的禁言")
            loadGroupScreen()
        }
    }

    // ---- Group notices ----

    /** The open group's details with its announcements, as the groups backend gave them when its screen opened. */
    @JvmField val openGroupNotices: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /** Reads a group's announcements with its details (GET groups/{id}). */
    fun loadGroupNotices(groupId: String) {
        launch { openGroupNotices.value = fetchGroupDetails(app.apiClient(), groupId) }
    }

    // ---- Pin board and group tasks ----

    /** The pinned groups, the group notifications and the opened groups' details, from the groups backend. */
    val groupsViewModel = GroupsViewModel(GroupApi(app.apiClient()))

    /** Runs openGroupTask for a group whose screen opens; a group that is gone is unpinned and its error shown. */
    fun openGroupFromBackend(groupId: String) = launchTask(openGroupTask(groupsViewModel, groupId))

    fun loadGroupNotifications() = launchTask { groupsViewModel.reload() }

    /** Opens a group notification: its group's screen when access allows, else the notice says it can't be entered. */
    fun openGroupNotification(notificationId: String) = launchTask {
        val enterGroupId = Ref.ObjectRef<String?>()
        openNotificationTask(groupsViewModel, notificationId, enterGroupId)()
        val groupId = enterGroupId.element ?: return@launchTask
        conversationsFlow.value.firstOrNull { it.isGroup && it.groupId == groupId }?.let(::openGroupScreen)
    }

    /** The groups' pin boards for the current sign-in; made again once the account signs in again. */
    val pinBoardsFlow = MutableStateFlow<PinBoardController?>(null)
    private var pinBoardsEpoch = -1L

    fun pinBoards(): PinBoardController {
        val epoch = sessionEpoch
        pinBoardsFlow.value?.takeIf { pinBoardsEpoch == epoch }?.let { return it }
        return PinBoardController(PinApi(app.apiClient())) { sessionEpoch }.also {
            pinBoardsEpoch = epoch
            pinBoardsFlow.value = it
        }
    }

    /** The open group's latest messages with text (id to text), the ones its pin board offers to pin. */
    @JvmField val groupRecentMessages: T.Y_2 = T.d_2.U(emptyList<Pair<String, String>>(), T.S_2.p)

    /** Reads the pin boards once and the group's latest messages. */
    fun loadPinBoard(groupId: String) = launchTask {
        pinBoards().ensureLoaded()
        val latest = imHost().loadLatestMessages(groupConversation(groupId), 3).getOrThrow()
        groupRecentMessages.value = latest.map { it.clientMsgID to (it.textElem?.content ?: it.customElem?.description.orEmpty()) }
            .filter { it.second.isNotBlank() }
    }

    /** Pins a message on the group's board, or unpins it when it is there (FavoriteActionCoroutine 0); the backend keeps the board. */
    fun togglePinOnBoard(groupId: String, messageId: String) = launchTask {
        val controller = pinBoards()
        val transform: suspend (PinBoard) -> PinBoard = { board ->
            val ids = if (messageId in board.messageIds) board.messageIds - messageId else board.messageIds + messageId
            controller.pinApi.saveBoard(board.copy(messageIds = ids))
        }
        FavoriteActionCoroutine(controller, groupId, transform, 0)()
    }

    // ---- Themes and account ----

    /** The account screen open from the home screen ("theme", "password", "friends"), or null for none. */
    @JvmField val accountScreen: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /** Where the app's theme is kept, under the key "app", and the theme chosen there (a preset or a colour). */
    @JvmField val themeStore = ThemeStore(app.settings())
    @JvmField val appTheme: T.Y_2 = T.d_2.U(themeStore.load("app"), T.S_2.p)

    /** The automatic theme's mode, as the theme screen picks it: off, always or scheduled. */
    @JvmField val themeMode: T.Y_2 = T.d_2.U(app.settings().getString(ThemeAutoScheduler.MODE_KEY, "off"), T.S_2.p)

    /** The colours the screens show. */
    fun colors(): AppColors = ThemeDefaults.colors(appTheme.value as ThemeSpec?, ThemeAutoScheduler.dark.value)

    /** Applies the automatic theme by the mode kept: at the activity's start, and after a mode is picked. */
    fun applyAutoTheme(): Job = viewModelScope.launch { startupCoroutine(app) }

    /** Keeps the mode picked and applies it. */
    fun saveThemeMode() {
        app.settings().edit().putString(ThemeAutoScheduler.MODE_KEY, themeMode.value as String).apply()
        applyAutoTheme()
    }

    /** The password page: its checks, the confirmation and the change over the backend. */
    @JvmField val password = PasswordController(SecurityRepository(api), viewModelScope)

    /** The accounts asking to be friends, as loaded (loadUserTask). */
    @JvmField val friendRequests: T.Y_2 = T.d_2.U(emptyList<UserProfile>(), T.S_2.p)

    /** Opens the friend requests and loads them. */
    fun openFriendRequests() {
        accountScreen.value = "friends"
        launchTask {
            val users = ArrayList<UserProfile>()
            for (id in api.friendRequests()) {
                loadUserTask({ result -> result.onSuccess { users += it as UserProfile }.onFailure(::showError) }, this, id)()
            }
            friendRequests.value = users
        }
    }

    /** Accepts the request and opens the chat with the new friend (acceptFriendTask). */
    fun acceptFriend(userId: String) {
        friendRequests.value = (friendRequests.value as List<*>).filter { (it as UserProfile).id != userId }
        launchTask(acceptFriendTask(this, userId))
    }

    /**
     * The network watch: the monitor of the connection made last (a reconnect waits until it is 2 s old), whether a
     * lost network asks for a reconnect, how many reconnects were made, and the reconnect posted to run.
     */
    private var networkMonitor: NetworkMonitor? = null
    private var networkCallback: ConnectivityCallback? = null
    private val reconnectWanted = AtomicBoolean(false)
    private val reconnects = AtomicLong(0L)
    private val pendingReconnect = Ref.ObjectRef<Runnable?>()
    private val networkHandler = Handler(Looper.getMainLooper())

    /** Watches the network from the activity's start: after a lost network, a network back signs in again (and a call joins again). */
    fun watchNetwork() {
        val manager = app.getSystemService(ConnectivityManager::class.java) ?: return
        networkMonitor = NetworkMonitor(manager, System.currentTimeMillis(), 2_000L)
        val callback = ConnectivityCallback { up ->
            onCallNetwork(up)
            if (!up) {
                reconnectWanted.set(true)
            } else {
                val reconnect = Runnable { reconnect(manager) }
                pendingReconnect.element = reconnect
                networkHandler.post(reconnect)
            }
        }
        networkCallback = callback
        manager.registerDefaultNetworkCallback(callback)
    }

    /** Signs in again with the account's token (ActionTask 8), when one is wanted and the last connection's monitor expired. */
    private fun reconnect(manager: ConnectivityManager) {
        pendingReconnect.element = null
        ActionTask(reconnectWanted as Any, networkMonitor as Any?, ClientHolder { app.accountToken() } as Any, reconnects as Any, 8)
            .invoke() ?: return
        reconnectWanted.set(false)
        reconnects.incrementAndGet()
        networkMonitor = NetworkMonitor(manager, System.currentTimeMillis(), 2_000L)
        retryConnect()
    }

    /** Stops the watch when the activity goes (ActionTask 7): the reconnect posted is dropped and the callback unregistered. */
    fun stopWatchingNetwork() {
        val callback = networkCallback ?: return
        ActionTask(pendingReconnect as Any, networkHandler as Any, networkMonitor as Any, callback as Any, 7).invoke()
        networkCallback = null
    }

    // ---- Account screens ----

    /** The real-name editor over the identity verification backend. */
    @JvmField val identityEditor = model.EditorViewModel(IdentityViewModel(IdentityBackend(app.apiClient())), app.accountId().orEmpty(), viewModelScope)

    /** The CAMERA grant and the photo requests waiting for the album, the camera and the permission prompt. */
    @JvmField val cameraPermission = model.CameraPermission()
    @JvmField val albumRequest: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField val cameraRequest: T.Y_2 = T.d_2.U(null, T.S_2.p)
    @JvmField val permissionRequest: T.Y_2 = T.d_2.U(null, T.S_2.p)

    @JvmField val inviteCodes = sync.ActionSetter(app.apiClient(), viewModelScope)

    @JvmField val deviceList = devices.DeviceViewModel(app.apiClient(), viewModelScope)

    /** The security settings as kept in the settings preferences. */
    val securityState = MutableStateFlow(SettingsSecurityState(app.accountId().orEmpty(), null, false, null))

    fun openAccountScreen(name: String?) {
        accountScreen.value = name
        when (name) {
            "invite" -> viewModelScope.launch { runCatching { inviteCodes.refresh() }.onFailure { e -> inviteCodes.mutableUiState.update { it.copy(error = e.message) } } }
            "devices" -> viewModelScope.launch { runCatching { deviceList.load() } }
            "security" -> securityState.update {
                SettingsSecurityState.`copy$default`(it, SecuritySettings(app.settings().getString(screenshotsKey, "true") == "true"), false, null, 0)
            }
        }
    }

    /** Saves whether screenshots are allowed through the settings preferences (PreferenceSortAction kind 2). */
    fun saveScreenshotsAllowed(allowed: Boolean) {
        securityState.update { SettingsSecurityState.`copy$default`(it, null, true, null, 2) }
        PreferenceSortAction(2, app.settings()).l(screenshotsKey, allowed.toString())
        securityState.update { SettingsSecurityState.`copy$default`(it, SecuritySettings(allowed), false, null, 0) }
    }

    private val screenshotsKey = "security_screenshots_allowed"

    // ---- Media sending ----

    /** The upload of each media row going out, by its local id: its indicator shows it (the progress is in ReadProgress). */
    @JvmField val uploads = MutableStateFlow<Map<String, ChatMediaUploadState>>(emptyMap())
    @JvmField val failedUploads = MutableStateFlow<Set<String>>(emptySet())
    private val uploadJobs = ConcurrentHashMap<String, Job>()
    private val goOnSignals = ConcurrentHashMap<String, CompletableDeferred<Boolean>>()

    /** Sends media into the open chat (MediaReleaser.claim). */
    fun sendOutgoing(media: OutgoingMedia): Job = launchTask {
        val group = currentConversation.value ?: return@launchTask
        suspendCoroutineUninterceptedOrReturn<Any?> { MediaReleaser.claim(this, group, media, it) }
    }

    /** An image as it is sent: downscaled (CopyBitmapDownscale), then JPEG-encoded (CompressBitmapJpeg); null when encoding fails. */
    @Suppress("UNCHECKED_CAST")
    suspend fun imageBytes(bitmap: android.graphics.Bitmap): ByteArray? = withContext(Dispatchers.Default) {
        val scaled = (CopyBitmapDownscale(bitmap, null) as suspend CoroutineScope.() -> android.graphics.Bitmap)(this)
        (CompressBitmapJpeg(scaled, null) as suspend CoroutineScope.() -> ByteArray?)(this)
    }

    /** Keeps the media as a row of the chat, with its bytes staged beside it, while it uploads. */
    fun claimRow(group: ChatGroup, media: OutgoingMedia): ChatMessage {
        val localId = UUID.randomUUID().toString()
        val staged = media.sourceFile ?: File(File(app.cacheDir, "outgoing").apply { mkdirs() }, localId + "-" + media.fileName)
            .apply { writeBytes(media.bytes) }
        val now = System.currentTimeMillis()
        val record = MessageRecord(
            accountId(), localId, group.id, group.name, null, group.groupId, group.isGroup, group.id,
            if (group.isGroup) "GROUP" else "USER", null, media.kind.name.lowercase(Locale.ROOT), null, null, null, "UPLOADING",
            now, now, 0, 0, 0, false, null, null, null, null, staged.absolutePath, media.fileName, media.contentType,
            media.bytes.size.toLong(), media.durationMs, 0, 0L, null,
        )
        messageStore.saveMessage(record)
        uploads.update { it + (localId to uploading(localId)) }
        return toChatMessage(record, null)
    }

    private fun uploading(localId: String) = ChatMediaUploadState(true, null, false, h6.a_2 { pauseUpload(localId) }, null)

    /** One upload attempt of a claimed row's staged file, its progress kept by PreferenceSortAction kind 1: the stored file, or what stopped it. */
    fun uploadAttempt(record: MessageRecord): Deferred<Any?> {
        val outcome = CompletableDeferred<Any?>()
        val progress = PreferenceSortAction(1, record)
        val job = viewModelScope.launch {
            outcome.complete(runCatching {
                uploadFile(File(record.durableMediaPath!!), record.mediaContentType ?: "application/octet-stream",
                    ProgressListener { done, total -> progress.l(done, total) })
            }.getOrElse { it })
        }
        job.invokeOnCompletion { outcome.complete(it) }
        uploadJobs[record.localId] = job
        return outcome
    }

    /** An attempt ended: null when it stored the file, else the signal that a resume (true) or a release (false) gives. */
    fun uploadEnded(localId: String, outcome: Any?): Deferred<Boolean>? {
        uploadJobs.remove(localId)
        if (outcome is SyncedFile) return null
        val goOn = goOnSignals.getOrPut(localId) { CompletableDeferred() }
        val resume = h6.a_2 { resumeUpload(localId) }
        if (outcome is kotlinx.coroutines.CancellationException) {
            uploads.update { it + (localId to ChatMediaUploadState(false, null, true, null, resume)) }
        } else {
            failedUploads.update { it + localId }
            uploads.update { it + (localId to ChatMediaUploadState(false, null, false, null, resume)) }
        }
        return goOn
    }

    fun pauseUpload(localId: String) {
        uploadJobs[localId]?.cancel()
    }

    /** Resumes a paused upload or retries a failed one: the next attempt goes on from where the server has it. */
    fun resumeUpload(localId: String) {
        failedUploads.update { it - localId }
        uploads.update { it + (localId to uploading(localId)) }
        goOnSignals.remove(localId)?.complete(true)
    }

    /** Stops a row's upload for good; true when one was under way. */
    fun stopUpload(localId: String): Boolean {
        uploads.update { it - localId }
        failedUploads.update { it - localId }
        goOnSignals.remove(localId)?.complete(false)
        return uploadJobs.remove(localId)?.also { it.cancel() } != null
    }

    /** Sends the stored file into the group's conversation as a media message. */
    suspend fun sendClaimed(group: ChatGroup, media: OutgoingMedia, uploaded: SyncedFile) {
        val target = conversationsFlow.value.first { it.id == group.id }
        val type = when (media.kind) {
            MessageType.IMAGE -> "image"
            MessageType.VIDEO -> "video"
            else -> "file"
        }
        val data = Json.encodeToString(MediaElem.serializer(), MediaElem(type, media.fileName, uploaded.url, media.contentType, media.bytes.size.toLong()))
        coroutineScope { ChatTask(target, null, media.fileName, data)(this) }
        refreshConversation(this, group.id)
    }

    /** The claimed row gives way to the sent message; its staged file goes when the media owns it. */
    fun claimSent(localId: String, media: OutgoingMedia) {
        launchTask {
            messageStore.message(accountId(), localId)?.durableMediaPath?.takeIf { media.ownsSourceFile }?.let { File(it).delete() }
            messageStore.deleteMessage(accountId(), localId)
        }
        uploads.update { it - localId }
        ReadProgress.readProgress.update { it - localId }
    }

    // ---- Calls ----

    /** The account's calls as the backend keeps them, oldest first; a chat shows those with its peer. */
    val calls = MutableStateFlow<List<Call>>(emptyList())

    /** A call that rings for this account, until it is answered, declined or missed. */
    val incomingCall = MutableStateFlow<IncomingCallContent?>(null)

    /** The other side's camera in the joined call. */
    val peerVideo = MutableStateFlow<PeerVideoTrack?>(null)

    /** When the joined call connected, for its running time. */
    var callConnectedAt = 0L
        private set

    /** How the call stood when its connection dropped, for the rejoin once the network is back. */
    private var statusBeforeDrop = CallStatus.IDLE

    private val callService = AccountService(app.apiClient(), TokenStore(app.accountToken(), app.accountId()), app.accountId())

    /**
     * Follows the account's calls from the activity's start: the backend is asked every second, a call that rings for
     * the account shows, and the call placed or answered is joined once answered and left once it ends. A lost
     * network drops the joined call's connection; the network back joins it again (FavoriteActionCoroutine case 2).
     */
    fun watchCalls() {
        callStore.room.setListener { viewModelScope.launch { showPeerVideo() } }
        viewModelScope.launch {
            // The friends name the callers.
            runCatching { api.friends() }.onSuccess { friends.value = it }
            while (true) {
                withContext(Dispatchers.IO) { delay(CALL_POLL_MILLIS) }
                runCatching { fetchCalls() }.onSuccess { applyCalls(it) }
            }
        }
    }

    private suspend fun fetchCalls(): List<Call> {
        val client = app.apiClient()
        return client.json.decodeFromString(ListSerializer(Call.serializer()), client.request("GET", "calls", null).body)
    }

    private suspend fun applyCalls(list: List<Call>) {
        calls.value = list
        val me = app.accountId()
        incomingCall.value = list.lastOrNull { it.calleeId == me && it.status == "ringing" && it.id != activeCall.value?.id }?.let {
            IncomingCallContent(it.id, nameOfAccount(it.callerId), null, it.type == CallType.VIDEO)
        }
        val current = activeCall.value ?: return
        followCall(list.firstOrNull { it.id == current.id } ?: return)
    }

    /** The call as the backend now tells it: joined once answered, left once declined, missed or ended. */
    private suspend fun followCall(call: Call) {
        activeCall.value = call
        if (call.status == "answered" && call.endTime == null) {
            if (callStore.activeCall?.call?.id != call.id) joinCall(call)
        } else if (call.status != "ringing" || call.endTime != null) {
            leaveCall()
        }
    }

    /** Joins the answered call's room with the token the backend issues, and publishes the microphone to it. */
    private suspend fun joinCall(call: Call) {
        callStore.join(ActiveCall(call, CallSession(call.id)), callCredentials(call.id).token, false)
        callConnectedAt = System.currentTimeMillis()
        FavoriteActionCoroutine(callStore.room.engine, "microphone-${call.id}", "microphone", TrackType.AUDIO, null, TrackRequestBuilder(), 9)()
        showPeerVideo()
    }

    private suspend fun callCredentials(callId: String): CallCredentials {
        val client = app.apiClient()
        val body = client.request("GET", "calls/${ApiClient.encodePathSegment(callId)}/token", null).body
        return CallCredentials(client.json.parseToJsonElement(body).jsonObject.getValue("token").jsonPrimitive.content)
    }

    private fun leaveCall() {
        if (callStore.activeCall != null) callStore.leave()
        activeCall.value = null
        peerVideo.value = null
    }

    /** The first camera that another participant of the joined call publishes. */
    private fun showPeerVideo() {
        val joined = callStore.state.value == CallStatus.CONNECTED
        peerVideo.value = if (!joined) null else callStore.room.remoteParticipants.values.firstNotNullOfOrNull { peer ->
            peer.videoTracks.firstOrNull()?.let { PeerVideoTrack(peer.identity, it) }
        }
    }

    private fun onCallNetwork(up: Boolean) {
        viewModelScope.launch {
            val call = callStore.activeCall ?: return@launch
            if (!up) {
                statusBeforeDrop = callStore.state.value
                callStore.connectionLost()
                showPeerVideo()
            } else {
                runCatching {
                    FavoriteActionCoroutine(callStore, CallEvent.NETWORK_RESTORED, statusBeforeDrop, callStore.state.value,
                        call.session.roomId, callCredentials(call.session.roomId))()
                }.onFailure(::showError)
                showPeerVideo()
            }
        }
    }

    /** The name of a backend account: the friend's, else its one-to-one chat's (by its OpenIM id), or its id. */
    fun nameOfAccount(accountId: String): String = friends.value.firstOrNull { it.id == accountId }?.displayName()
        ?: conversationsFlow.value.firstOrNull { !it.isGroup && it.userId == accountId.replace("-", "") }?.name ?: accountId

    /** Whether the call is with the peer of a one-to-one chat (the peer by its OpenIM id). */
    fun isCallWith(call: Call, peer: String?): Boolean =
        peer != null && (call.callerId.replace("-", "") == peer || call.calleeId.replace("-", "") == peer)

    /** Accepts or declines the ringing call (answerCallTask); an accepted call is joined. */
    fun answerIncoming(accept: Boolean) {
        val ringing = incomingCall.value ?: return
        incomingCall.value = null
        launchTask {
            answerCallTask(this, ringing.callId, if (accept) "accept" else "decline", app.deviceId())()
            activeCall.value?.takeIf { it.id == ringing.callId }?.let { followCall(it) }
        }
    }

    /** Calls the chat's peer back with the type of an earlier call (createCallTask). */
    fun callBack(peer: String, type: CallType) {
        launchTask { activeCall.value = createCallTask(api, peer, type, "$peer-${System.currentTimeMillis()}")() }
    }

    /** Places a video call to the chat's peer (startCallTask). */
    fun videoCall(peer: String) {
        launchTask { activeCall.value = startCallTask(peer, "$peer-${System.currentTimeMillis()}", callService, CallType.VIDEO)() }
    }

    /** Hangs up: a ringing call is missed, an answered one ends; either way it is left. */
    fun hangUp() {
        val call = activeCall.value ?: return
        launchTask {
            val client = app.apiClient()
            client.request("POST", "calls/${ApiClient.encodePathSegment(call.id)}/end", "{}")
            leaveCall()
            calls.value = fetchCalls()
        }
    }

    // ---- Image viewer, media preview and voice playback ----

    /** The image the viewer shows over the chat: its message and picture (null while closed). */
    @JvmField val viewedImage: T.Y_2 = T.d_2.U(null, T.S_2.p)

    /** Opens an image message in the viewer: its file is fetched, then read as a picture. */
    fun viewImage(message: ChatMessage) {
        openMedia(message) { file ->
            val bitmap = android.graphics.BitmapFactory.decodeFile(file.path)
            if (bitmap == null) showNotice("图片无法显示") else viewedImage.value = kotlin.Pair(message, bitmap)
        }
    }

    /** The voice message last played: its id, its progress (VoicePlaybackProgress) and whether it still plays. */
    @JvmField val voicePlayback: T.Y_2 = T.d_2.U(null, T.S_2.p)
    private var voicePlayer: android.media.MediaPlayer? = null
    private var voiceTicker: Job? = null

    /**
     * Plays a voice message: its file is fetched, then played by a MediaPlayer whose position is read as it goes; at
     * its end the progress stays full. Playing the message that plays stops it.
     */
    fun playVoice(message: ChatMessage) {
        val wasPlaying = (voicePlayback.value as Triple<*, *, *>?)?.let { it.first == message.id && it.third == true } ?: false
        stopVoice()
        if (wasPlaying) return
        openMedia(message) { file ->
            val player = android.media.MediaPlayer()
            try {
                player.setDataSource(file.path)
                player.prepare()
            } catch (e: Exception) {
                player.release()
                showNotice("语音无法播放")
                return@openMedia
            }
            val duration = player.duration.toLong().takeIf { it > 0 } ?: message.mediaDurationMs ?: 0L
            player.setOnCompletionListener {
                stopVoice()
                voicePlayback.value = Triple(message.id, VoicePlaybackProgress(duration, duration), false)
            }
            player.start()
            voicePlayer = player
            voicePlayback.value = Triple(message.id, VoicePlaybackProgress(0L, duration), true)
            voiceTicker = viewModelScope.launch {
                while (true) {
                    delay(250L)
                    voicePlayback.value = Triple(message.id, VoicePlaybackProgress(player.currentPosition.toLong(), duration), true)
                }
            }
        }
    }

    /** Stops the voice message that plays, keeping how far it went. */
    fun stopVoice() {
        voiceTicker?.cancel()
        voiceTicker = null
        voicePlayer?.release()
        voicePlayer = null
        (voicePlayback.value as Triple<*, *, *>?)?.let { voicePlayback.value = Triple(it.first, it.second, false) }
    }

    // ---- Red packets ----

    /** The account the send flow pays from. */
    fun accountOf(): FeatureAccount? = activeLoginAccount

    @JvmName("loggedIn")
    fun isLoggedIn(): Boolean = isLoggedIn

    /** Each group's red-packet state ("open" or "closed") by group id, the contacts and the red packets' conversations. */
    val groupRedPacketStates = MutableStateFlow<Map<String, String>>(emptyMap())
    val contactNames = MutableStateFlow<Map<String, String>>(emptyMap())
    val directConversations = MutableStateFlow<List<app.openim.session.DirectConversation>>(emptyList())

    /** The conversation a one-to-one chat's red packets go to, by chat id, once opened for its peer. */
    val directConversationIds = ConcurrentHashMap<String, String>()

    /** What keeps red packets out of a group, if anything. */
    fun redPacketBlockReason(group: ChatGroup): String? = if (groupRedPacketStates.value[group.groupId] == "closed") "本群已关闭红包" else null

    fun notSentText(reason: String): String? = "$reason，红包未发送，余额未扣除"

    /** Whether the group's red-packet state is known; persist makes it the open chat's. */
    fun applyConversation(group: ChatGroup, persist: Boolean): Boolean {
        val known = groupRedPacketStates.value.containsKey(group.groupId)
        if (known && persist) currentConversation.value = group
        return known
    }

    /** Each conversation's channel for sending, by conversation id. */
    val channelsById: Map<String, ChannelInfo> get() = conversationsFlow.value.associate { it.id to channelOf(it) }

    fun channelOf(target: ChatTarget) = ChannelInfo(target.id, target.userId, target.groupId, target.name, 0,
        target.isGroup, target.preview, target.timestamp, "", MessageKey(0, "", ""), target.pinned, false)

    /** A sent message goes into the store while the account that sent it is still current. */
    suspend fun insertSentMessage(sent: Message, target: ChannelInfo, guard: () -> Boolean) {
        if (guard()) {
            storeMessage(target.id, sent)
            refreshConversation(this, target.id)
        }
    }

    /** The red-packet form of the open chat: amount (yuan), greeting and type ("random" or "equal"), while shown. */
    @JvmField val redPacketForm: T.Y_2 = T.d_2.U(false, T.S_2.p)
    @JvmField val redPacketAmount = ConstantSupplier(8).invoke() as T.Y_2
    @JvmField val redPacketGreeting = ConstantSupplier(9).invoke() as T.Y_2
    @JvmField val redPacketType = ConstantSupplier(10).invoke() as T.Y_2

    /** Opens the form, first reading the groups' red-packet states, the contacts and conversations again. */
    fun openRedPacketForm() {
        redPacketForm.value = true
        refreshIfLoggedIn()
        val account = activeLoginAccount ?: return
        val client = remoteSource.clientFor(account.accountId).getOrElse { showError(it); return }
        viewModelScope.launch { runCatching { runSendFlow(client, this@ChatViewModel, account, generation) } }
    }

    /** Sends the form's red packet into the open chat; an amount that isn't a positive number of yuan sends nothing. */
    fun sendRedPacket() {
        val group = currentConversation.value ?: return
        val account = activeLoginAccount ?: return
        val cents = (redPacketAmount.value as String).trim().toBigDecimalOrNull()?.movePointRight(2)
        if (cents == null || cents.signum() <= 0 || cents.scale() > 0 && cents.stripTrailingZeros().scale() > 0) {
            showError(IllegalArgumentException("请输入正确的金额"))
            return
        }
        val client = remoteSource.clientFor(account.accountId).getOrElse { showError(it); return }
        redPacketForm.value = false
        val greeting = (redPacketGreeting.value as String).ifBlank { (ConstantSupplier(9).invoke() as T.Y_2).value as String }
        val sender = chatController.value?.members?.firstOrNull { it.memberId == openIm.userId() }?.name ?: "我"
        viewModelScope.launch {
            runCatching {
                checkAndSendRedPacket(this@ChatViewModel, group, account, client, group.id, System.nanoTime(), cents.toInt(),
                    redPacketType.value as String, sender, greeting)
            }.onFailure { if (it !is kotlinx.coroutines.CancellationException) showError(it) }
        }
    }

    /** Whether the wallet screen is open. */
    @JvmField val walletOpen: T.Y_2 = T.d_2.U(false, T.S_2.p)

    /** Opens the wallet and reads it. */
    fun openWallet() {
        walletOpen.value = true
        refreshIfLoggedIn()
    }

    /** Applies for a top-up or a withdrawal ("top_up", "withdrawal"); a top-up opens its customer-service conversation. */
    fun apply(kind: String) {
        val account = activeLoginAccount ?: return
        val client = remoteSource.clientFor(account.accountId).getOrElse { showError(it); return }
        viewModelScope.launch {
            runCatching {
                confirmApplication(client, kind, System.currentTimeMillis(), "bank", ApplicationTarget(null), account, UUID.randomUUID().toString())
                showNotice(if (kind == "withdrawal") "提现申请已提交" else "充值申请已提交")
            }.onFailure { if (it !is kotlinx.coroutines.CancellationException) showError(it) }
        }
    }

    /** Looks at an application's state a few times: whether it was cancelled or expired. */
    fun checkRequest(requestId: String) {
        val account = activeLoginAccount ?: return
        val client = remoteSource.clientFor(account.accountId).getOrElse { showError(it); return }
        viewModelScope.launch {
            val ended = pollOrderStatus(client, account.accountId, requestId)
            showNotice(if (ended) "申请 $requestId 已取消或已过期" else "申请 $requestId 正在处理")
        }
    }

    /** The red packets whose statuses are being read, as "user:session:generation:id". */
    @JvmField val readingStatusKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun launchSync(work: SyncWork) = viewModelScope.launch { runCatching { work(this) } }

    /** Claims the red packet and shows what came of it; the wallet is read again. */
    fun claimRedPacket(redPacketId: String, onClaim: (app.sync.Claim) -> Any?) {
        val account = activeLoginAccount ?: return
        val client = remoteSource.clientFor(account.accountId).getOrElse { showError(it); return }
        viewModelScope.launch {
            client.claimRedPacket(redPacketId).onSuccess {
                onClaim(it)
                runCatching { refreshAccount(client, this@ChatViewModel, account, generation) }
            }.onFailure(::showError)
        }
    }

    /** How many times each red packet's status was asked for, and the last status, by request key. */
    val statusRequestCounts = ConcurrentHashMap<String, Long>()
    val lastStatuses = ConcurrentHashMap<String, app.sync.RedPacketStatusInfo>()
    val retryAttempts = MutableStateFlow(0)

    /** Each red packet's status text by "user:packet", the 500 updated last. */
    val redPacketStatuses = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * The text for a red packet's status; a status asked for in an earlier session is not trusted. A packet whose
     * status the backend gives otherwise shows as still to be confirmed.
     */
    fun describeStatus(status: app.sync.RedPacketStatusInfo, userId: String, isSender: Boolean, askedInSession: Long) = StatusLabel(
        when {
            askedInSession != sessionId -> "状态待确认"
            status.status == "expired" -> "已过期"
            status.status == "refunded" -> "已退回"
            status.claimedByMe -> "已领取"
            status.status == "finished" -> "已领完"
            status.status == "available" -> if (isSender) "等待领取" else "可领取"
            else -> "状态待确认"
        },
    )

    val walletSummary = MutableStateFlow<app.openim.session.WalletAccount?>(null)
    val chatIncomeRecords = MutableStateFlow<List<app.openim.session.IncomeRecord>>(emptyList())

    /** Moves on with each wallet load. */
    var walletVersion: Long = 0L

    /** Throws when a wallet load is stale: a later load started, another sign-in came, or another account is signed in. */
    fun checkWalletRequest(actionVersion: Long, sessionVersion: Long, accountId: String) {
        if (actionVersion != walletVersion || sessionVersion != generation || activeLoginAccount?.accountId != accountId) {
            throw kotlinx.coroutines.CancellationException("wallet request retired")
        }
    }

    // ---- Members that FavoriteActionCoroutine's group, profile and call cases use ----
    private val home = HomeState(app)

    /** The call this device takes part in; its state is how the call stands. */
    @JvmField val callStore = home.callStore
    val chatService = home.chatService

    /** The group the group screens show: its id, details and members. */
    val openGroupId = home.openGroupId
    val currentGroup = home.currentGroup
    val groupMembers = home.groupMembers

    /** The signed-in messaging session's client, while there is one. */
    val imClient get() = openIm.currentHost() as? OpenImSdkSession
}

/** The channel of the open chat: its live session, if one runs, and the request that is still pending. */
class ChatChannel(val chatId: String, private val session: ChatSessionImpl?) {
    var pendingRequest: PendingRequest? = null

    fun activeSession(): Any? = session?.takeIf { it.running }
}

class PendingRequest(val handle: Job?)

/**
 * The push token: the one this device was given, whether notifications are on, and the one last registered, so a
 * token is registered once for as long as notifications stay on.
 */
class TokenState(private val viewModel: ChatViewModel) {
    var token: String? = null
    var enabled: Boolean = false
    var cachedState: Any? = null

    /** Waits for the sign-in, then tells whether the token still has to be registered, counting it as registered. */
    suspend fun await(): Boolean {
        withTimeoutOrNull(TOKEN_WAIT_MILLIS) { viewModel.connectionStatus.first { it == ConnectionState.CONNECTED } }
            ?: return false
        val current = token ?: return false
        if (!enabled || current == cachedState) return false
        cachedState = current
        return true
    }
}

/** Disposes of the messaging session: it is disconnected on a scope that outlives the view model. */
class SessionHolder(private val openIm: OpenImSession) {
    fun dispose(): Job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch { openIm.disconnect() }
}

/** The chats' side of the backend, and the server's clock as the messages tell it. */
class RemoteSource(private val viewModel: ChatViewModel) {
    /** The user's wallet client, or the failure (as a Result holds it) when there is none. */
    fun fetchSession(userId: String): Any = clientFor(userId).getOrElse { U4.m2_2.l0(it) }

    private val serverClock = TimedCache()

    /** Notes the server's time, as a message it stamped tells it. */
    fun record(serverMillis: Long) {
        serverClock.value = Triple(serverClock.clock.invoke() as Long, serverMillis, Unit)
    }

    /** The server's time now: the last noted time moved on by the time since, while that is recent enough. */
    fun now(): Long {
        val noted = serverClock.value ?: return System.currentTimeMillis()
        val since = serverClock.clock.invoke() as Long - noted.first as Long
        return if (since <= serverClock.ttlSeconds) noted.second as Long + since * 1000L else System.currentTimeMillis()
    }

    /** Recalls a message of the chat on the server. */
    suspend fun recallMessage(chatId: String, messageId: String): Result<Unit> = viewModel.client.recall(chatId, messageId)

    fun serverTimeMillis(): Long = now()

    /** Closes the chat's channel: its pending request is cancelled and it is no longer open. */
    suspend fun closeChannel(chatId: String) {
        val channel = viewModel.channel?.takeIf { it.chatId == chatId } ?: return
        viewModel.channel = null
        channel.pendingRequest?.handle?.cancel()
    }
}

/** Takes a conversation's notification down once it was read from the list. */
class Notifier(private val context: android.content.Context) {
    fun cancel(conversationId: String) {
        val manager = context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        manager.cancel(conversationId, 0)
    }
}

private const val SORT_KEY = "conversation_sort"
private const val PAGE_SIZE = 20
private const val PUSH_ENABLED = "push_enabled"
private const val PUSH_TOKEN = "push_token"
private const val TOKEN_WAIT_MILLIS = 10_000L
private const val RECONNECT_REFRESH_MILLIS = 1500L
private const val CALL_POLL_MILLIS = 1000L
