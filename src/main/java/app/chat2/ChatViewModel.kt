/*
 * The app's view model. Started, it shows the account's cached conversations, signs in to messaging, and from
 * then on keeps what the screens show current: the connection, the conversations (cached for the next start),
 * the local store (history synced in the background, live messages and recalls applied as they come, the outbox
 * cleared), and the chat that is open.
 */
package app.chat2

import androidx.lifecycle.ViewModel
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
import app.chat.CacheKey
import app.chat.CacheState
import app.chat.CacheStores
import app.chat.ConversationCache
import app.chat.TextStore
import app.chat.restoreConversationTask
import app.chat3.ChatEvent
import app.domain.CachedConversation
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
import app.model.ServiceSession
import app.net.ConnectionEvent
import app.openim.session.ChannelInfo
import app.openim.session.ChatSessionImpl
import app.openim.session.MessageMapper
import app.openim.session.MessageRevoked
import app.openim.session.OpenImSession
import app.openim.session.OpenImSession2
import app.openim.session.PushTokenUploader
import app.openim.session.ResumableUploader
import app.runtime.AppRuntime
import app.sync.CacheCleaner
import app.sync.ChatMessage
import app.sync.ProgressListener
import app.sync.SyncedFile
import app.sync.SyncWorker
import com.xindatong.android.XindatongApplication
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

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
    val errorMessage = MutableStateFlow<String?>(null)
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
    @JvmField val durations = ConcurrentHashMap<String, Long>()
    @JvmField val notifier = Notifier(app)
    @JvmField val layoutStore = ConversationStore()
    private val finishedRedPackets = mutableSetOf<String>()

    /** The open chat's messages as the store holds them, and those shown. */
    @JvmField var localMessages: List<ChatMessage> = emptyList()
    @JvmField val counterFlow = MutableStateFlow<List<ChatMessage>>(emptyList())
    val chatEvents = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 16)
    @JvmField val eventHandler: (ChatEvent) -> Unit = { chatEvents.tryEmit(it) }

    /** Moves on with each sign-in, so work started for an earlier one can tell. */
    var sessionEpoch: Long = 0L
        private set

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
            }.onFailure(::showError)
        }
    }

    fun togglePinned(conversationId: String) {
        val row = conversationsFlow.value.firstOrNull { it.id == conversationId } ?: return
        viewModelScope.launch {
            openIm.setConversationPinned(conversationId, !row.pinned).onFailure(::showError)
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
        openIm.connectedHandler = { connectionStatus.value = ConnectionState.DISCONNECTED }
        openIm.revisionHandler = { event -> viewModelScope.launch { onSessionEvent(event) } }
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
                errorMessage.value = it.message
            }
        }
    }

    private fun onConnection(event: ConnectionEvent) {
        connection.value = event
        connectionStatus.value = if (event.connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
    }

    /** After sign-in: the account is told to the session's listeners, push is registered, and the store caught up. */
    private suspend fun afterSignIn() {
        sessionEpoch++
        val host = openIm.currentHost() as? OpenImSession2
        host?.onRevisionChanged = { settingsRevision.value = it.revision }
        OpenImSession2.registry.current?.let { handle ->
            handle.listeners.add { account -> AppRuntime.instance?.userCache?.let { synchronized(it.lock) { it.cachedValue = account } } }
            ThunkTask(handle, 18, FeatureAccount(accountId())).invoke()
        }
        runCatching {
            PushTokenUploader(app.apiClient(), app.baseUrl(), app.deviceId(), "", app.refreshToken().orEmpty())()
        }
        refreshConversations()
        syncWorker.listLoaded.fire()
        syncWorker.request(conversations.value)
        clearOutbox()
    }

    /** Sends again what the outbox still holds; what may have gone through is first looked up on the server. */
    suspend fun clearOutbox() {
        val host = openIm.currentHost() as? OpenImSession2 ?: return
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
            val host = openIm.currentHost() as? OpenImSession2
            if (host != null) infos.forEach { ThunkTask(it.latestMsg, 20, host).invoke() }
            conversations.value = infos.map { MessageMapper.toConversationSummary(it, null) }
            conversations.value.maxOfOrNull { it.latestMsgSendTime }?.takeIf { it > 0L }?.let(remoteSource::record)
            saveCache()
        }.onFailure {
            errorMessage.value = it.message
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
            ChatGroup(it.id, it.name, it.groupId.ifBlank { null }, null, it.isGroup)
        }
        openChat.value = conversationId to title
    }

    /** Reads the conversations again. */
    fun refreshList() {
        viewModelScope.launch { refreshConversations() }
    }

    /** Signs in again after the connection failed. */
    fun retryConnect() {
        connectionStatus.value = ConnectionState.CONNECTING
        errorMessage.value = null
        connectJob = viewModelScope.launch {
            openIm.connect(onFailure = { errorMessage.value = "消息处理失败" }, onUserId = { currentUserId.value = it })
                .onSuccess { afterSignIn() }
                .onFailure {
                    connectionStatus.value = ConnectionState.DISCONNECTED
                    errorMessage.value = it.message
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
            merge(currentUserId, connectionStatus, conversationsFlow, sortByName, errorMessage, openChat).collect { onChange.run() }
        }
    }

    // ---- The chat screen: the open chat's messages and what is done with them ----

    // ---- Members that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    // ---- Members that the restart composables use ----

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
    val imClient get() = openIm.currentHost() as? OpenImSession2
}

/** The channel of the open chat: its live session, if one runs, and the request that is still pending. */
class ChatChannel(val chatId: String, private val session: ChatSessionImpl?) {
    var pendingRequest: PendingRequest? = null

    fun activeSession(): Any? = session?.takeIf { it.running }
}

class PendingRequest(val handle: Job?)

/** Disposes of the messaging session: it is disconnected on a scope that outlives the view model. */
class SessionHolder(private val openIm: OpenImSession) {
    fun dispose(): Job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch { openIm.disconnect() }
}

/** The chats' side of the backend, and the server's clock as the messages tell it. */
class RemoteSource(private val viewModel: ChatViewModel) {
    private val serverClock = TimedCache()

    /** Notes the server's time, as a message it stamped tells it. */
    fun record(serverMillis: Long) {
        serverClock.value = Triple(serverClock.clock.invoke() as Long, serverMillis, Unit)
    }

    /** The server's time now: the last noted time moved on by the time since, while that is recent enough. */
    fun now(): Long {
        val noted = serverClock.value ?: return System.currentTimeMillis()
        val since = serverClock.clock.invoke() as Long - noted.first as Long
        return if (since <= serverClock.ttlMillis) noted.second as Long + since * 1000L else System.currentTimeMillis()
    }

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
