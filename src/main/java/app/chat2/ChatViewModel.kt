/*
 * The app's view model: it signs the account in to messaging when started, keeps what the screens show (the
 * connection, the signed-in user, the conversations) current as events arrive, and holds the chat that is open.
 */
package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.openim.session.ChannelInfo
import app.openim.session.ChatSessionImpl
import app.openim.session.MessageMapper
import app.openim.session.OpenImSession
import com.xindatong.android.XindatongApplication
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class ChatViewModel(val app: XindatongApplication) : ViewModel() {
    val openIm: OpenImSession = app.openImSession()
    val currentUserId = MutableStateFlow<String?>(null)
    val connectionStatus = MutableStateFlow(ConnectionState.CONNECTING)
    val conversations = MutableStateFlow<List<ChannelInfo>>(emptyList())
    val errorMessage = MutableStateFlow<String?>(null)

    /** The open chat's channel, if a chat is open. */
    var channel: ChatChannel? = null

    /** True once this view model connected the messaging session, so leaving disposes of it. */
    var ownsSession: Boolean = false
    val sessionHolder = SessionHolder(openIm)
    val remoteSource = RemoteSource(this)
    private var connectJob: Job? = null

    /** Signs in to messaging; from then on events and connection changes keep the state current. */
    fun start() {
        openIm.stateHandler = { connected ->
            connectionStatus.value = if (connected == true) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        }
        openIm.connectedHandler = { connectionStatus.value = ConnectionState.DISCONNECTED }
        openIm.revisionHandler = { viewModelScope.launch { refreshConversations() } }
        ownsSession = true
        connectJob = viewModelScope.launch {
            openIm.connect(
                onFailure = { errorMessage.value = "消息处理失败" },
                onUserId = { currentUserId.value = it },
            ).onSuccess {
                refreshConversations()
            }.onFailure {
                connectionStatus.value = ConnectionState.DISCONNECTED
                errorMessage.value = it.message
            }
        }
    }

    /** Leaving the app: once its work has stopped, the messaging session this view model owns is disposed of. */
    override fun onCleared() {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch { disposeJobs(connectJob, null) }
    }

    /** Runs onChange on the main thread whenever what the screens show changes. */
    fun watch(onChange: Runnable) {
        viewModelScope.launch {
            merge(currentUserId, connectionStatus, conversations, errorMessage).collect { onChange.run() }
        }
    }

    suspend fun refreshConversations() {
        openIm.getConversations().onSuccess { list ->
            conversations.value = (list as List<*>).map { MessageMapper.toConversationSummary(it as ConversationInfo, null) }
        }.onFailure {
            errorMessage.value = it.message
        }
    }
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

/** The chats' side of the backend. */
class RemoteSource(private val viewModel: ChatViewModel) {
    /** Closes the chat's channel: its pending request is cancelled and it is no longer open. */
    suspend fun closeChannel(chatId: String) {
        val channel = viewModel.channel?.takeIf { it.chatId == chatId } ?: return
        viewModel.channel = null
        channel.pendingRequest?.handle?.cancel()
    }
}
