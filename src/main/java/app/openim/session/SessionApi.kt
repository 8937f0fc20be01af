/*
 * The two faces of an OpenIM session as OpenImSession drives it: SessionHost brings the SDK up, logs in and
 * tears it down; SessionApi carries the messaging calls. OpenImSdkSession is the one implementation of both.
 */
package app.openim.session

import app.chat.SendOptions
import app.messaging.MessagePayload
import app.sync.ChatMessage
import app.sync.RedPacketRequest
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message

/** A conversation as the session calls address it. */
typealias ConversationRef = ChannelInfo

/** An SDK message ready to send. */
typealias MessageContent = Message

interface SessionHost {
    fun initSession(): Boolean

    /**
     * The login form of OpenImCallback resumes a Result<Unit> continuation: success with Unit, or
     * a failure carrying an OpenImException with the SDK's code and message.
     */
    suspend fun login(credentials: LoginCredentials): Result<Unit>

    suspend fun destroy()

    fun unbind()

    /**
     * SessionCallback of kind 1 calls setState(false, true) once its registration is released, so
     * connected false with notify true is how a dropped registration gets reported.
     */
    fun setState(connected: Boolean, notify: Boolean)

    fun isReady(): Boolean

    fun isConnected(): Boolean
}

/**
 * ConversationRef and MessageContent are aliases of ChannelInfo and Message, so the calls taking a
 * ConversationRef accept the same values as those taking a channel.
 */
interface SessionApi {
    suspend fun sendMessage(conversation: ConversationRef, content: MessageContent): Result<Message>

    suspend fun sendOwnedMessage(message: ChatMessage, options: SendOptions): Result<Message>

    suspend fun sendPayload(conversation: ConversationRef, payload: MessagePayload): Result<Message>

    suspend fun sendText(conversationId: String, text: String): Result<Message>

    suspend fun sendTextMessage(conversationId: String, text: String): Result<Message>

    suspend fun sendTextTo(conversationId: String, text: String): Result<Message>

    /**
     * CheckInPayload is CheckinTipPayload, whose streakDays defaults to 1 when not given.
     */
    suspend fun sendCheckIn(channel: ChannelInfo, payload: CheckInPayload): Result<Message>

    /**
     * MessageChannel.dispatch calls this on the current OpenImSdkSession only while the signed-in
     * account matches its SessionRef's userId. It builds the RedPacketRequest from a created
     * RedPacketRecord's id, chain, netPacketId, transactionHash and memo.
     */
    suspend fun sendRedPacket(target: ChannelInfo, request: RedPacketRequest): Result<Message>

    suspend fun setConversationPinned(conversationId: String, pinned: Boolean): Result<Unit>

    suspend fun clearConversation(conversationId: String): Result<Unit>

    suspend fun removeMessage(message: ChatMessage): Result<Unit>

    suspend fun loadHistory(conversation: ConversationRef, count: Int): Result<List<Message>>

    /**
     * The tag-1 callbacks pass on a history page as its messageList, or as an empty list when the
     * SDK gives none. An empty success here therefore means no messages, not an error.
     */
    suspend fun loadHistoryPage(channel: ChannelInfo, count: Int): Result<List<Message>>

    suspend fun loadLatest(conversation: ConversationRef, count: Int): Result<List<Message>>

    suspend fun loadRecentMessages(channel: ChannelInfo): Result<List<Message>>

    suspend fun loadMessages(channel: ChannelInfo, afterClientMsgId: String, count: Int): Result<List<Message>>

    suspend fun addMembers(groupId: String, userIds: List<String>): Result<Unit>

    suspend fun removeMembers(groupId: String, userIds: List<String>): Result<Unit>

    suspend fun getConversation(conversationId: String): Result<ConversationInfo>

    suspend fun getConversations(): Result<List<ConversationInfo>>

    suspend fun syncAll(): Result<List<ConversationInfo>>

    suspend fun refreshConversation(conversation: ConversationRef): Result<ChannelInfo>

    suspend fun getUnreadCount(): Result<Int>

    suspend fun searchMessages(conversation: ConversationRef, keyword: String, limit: Int): Result<List<Message>>

    suspend fun markAsRead(conversation: ConversationRef): Result<Unit>

    suspend fun getUserInfo(userId: String): Result<io.openim.android.sdk.models.UserInfo>

    /**
     * Unlike getUserInfo, a success here may carry null.
     */
    suspend fun lookupUser(userId: String): Result<io.openim.android.sdk.models.UserInfo?>

    suspend fun reconcileUnread(target: ChannelInfo, expectedReadSeq: String): Result<Unit>
}
