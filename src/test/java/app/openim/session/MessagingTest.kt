/*
 * Drives OpenImSession on a connected session against the fake backend, covering sending, reading,
 * pinning, clearing, removing, searching, user lookup, group membership and refresh. Helpers list
 * conversations by mapping SDK ConversationInfo to ChannelInfo and read the newest messages as
 * record content. Most tests therefore act through the session and then check the result through
 * those two views. The seed holds a direct conversation with two messages and a group, and the
 * checks depend on their order and unread counts.
 */
package app.openim.session

import app.chat.SendOptions
import app.sync.ChatMessage
import app.sync.ContentType
import app.sync.MessageState
import app.sync.MessageType
import app.sync.SessionError
import backend.BackendServer
import com.xindatong.android.Screen
import com.xindatong.android.awaitMain
import com.xindatong.android.connectedSession
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private lateinit var backend: BackendServer
    private lateinit var session: OpenImSession

    @Before
    fun start() {
        backend = BackendServer.start()
        session = connectedSession(backend)
    }

    @After
    fun stop() = backend.stop()

    @Suppress("UNCHECKED_CAST")
    private fun conversations(): List<ChannelInfo> = awaitMain { session.getConversations() }.getOrThrow()
        .let { it as List<ConversationInfo> }.map { MessageMapper.toConversationSummary(it, null) }

    private fun named(name: String) = conversations().single { it.name == name }

    @Suppress("UNCHECKED_CAST")
    private fun latest(conversation: ChannelInfo, count: Int): List<String> =
        (awaitMain { session.loadLatest(conversation, count) }.getOrThrow() as List<Message>)
            .map { MessageMapper.toMessageRecord(conversation.id, it).content }

    /**
     * Builds an outgoing text ChatMessage in the SENDING state with the fixed local id local-1;
     * only sender, body, conversation and client id vary.
     */
    private fun chatMessage(senderId: String, body: String, conversationId: String, clientMessageId: String? = null) =
        ChatMessage(
            "local-1", conversationId, senderId, body, 0L, MessageType.TEXT, null, null, null, null, null, null, null,
            null, null, MessageState.SENDING, null, clientMessageId, null, null, null, null, ContentType.CONTENT, 0,
            null, null, false, null, null, null, null, false,
        )

    @Test
    fun sentTextReachesThePeerAndTheHistory() {
        val zhang = named("张三")
        val sent = awaitMain { session.sendText(zhang.id, "下午三点") }
        assertTrue(sent.isSuccess)
        assertEquals(listOf("有空，一起去爬山吧", "下午三点"), latest(zhang, 2))
        assertEquals("下午三点", named("张三").preview)
    }

    @Test
    fun onlyTheSignedInUsersOwnMessageIsSent() {
        val zhang = named("张三")
        // A sender other than the signed-in user is refused with a SessionError.
        val foreign = awaitMain { session.sendOwnedMessage(chatMessage("someone", "hi", zhang.id), SendOptions(zhang)) }
        assertTrue(foreign.exceptionOrNull() is SessionError)
        val own = awaitMain {
            // The dashed backend.accountUserId() is accepted as the owner, even though
            // session.userId() is that id with the dashes removed.
            session.sendOwnedMessage(chatMessage(backend.accountUserId(), "我的消息", zhang.id), SendOptions(zhang))
        }
        assertTrue(own.isSuccess)
        assertEquals("我的消息", latest(zhang, 1).single())
    }

    @Test
    fun messageSenderSendsToOneUser() {
        // The cast expects current() to hold the SDK-backed session once connectedSession has
        // returned.
        val sdk = session.current() as OpenImSdkSession
        val zhangId = named("张三").userId
        val result = awaitMain {
            // suspendCoroutineUninterceptedOrReturn passes the continuation straight to
            // sendToUser, which resumes it with the Result that awaitMain waits for.
            suspendCoroutineUninterceptedOrReturn<Result<Message>> { MessageSender(sdk).sendToUser(zhangId, "到了", it) }
        }
        assertEquals("到了", result.getOrThrow().textElem.content)
        assertEquals("到了", named("张三").preview)
    }

    @Test
    fun readingAConversationClearsItsUnreadCount() {
        // The seed starts with 3 unread messages in total; reading the group leaves 1, the direct
        // conversation's single unread message.
        assertEquals(3, awaitMain { session.getUnreadCount() }.getOrThrow())
        awaitMain { session.markAsRead(named("周末爬山群")) }.getOrThrow()
        assertEquals(0, named("周末爬山群").unreadCount)
        assertEquals(1, awaitMain { session.getUnreadCount() }.getOrThrow())
    }

    @Test
    fun aPinnedConversationComesFirst() {
        // The direct conversation comes first until the group is pinned, which moves the group
        // ahead and sets its pinned flag.
        assertEquals("张三", conversations().first().name)
        awaitMain { session.setConversationPinned(named("周末爬山群").id, true) }.getOrThrow()
        assertEquals("周末爬山群", conversations().first().name)
        assertTrue(conversations().first().pinned)
    }

    @Test
    fun clearingAndRemovingHideMessagesFromThisUserOnly() {
        val group = named("周末爬山群")
        @Suppress("UNCHECKED_CAST")
        val last = (awaitMain { session.loadLatest(group, 1) }.getOrThrow() as List<Message>).single()
        val removed = chatMessage(last.sendID, "", group.id, last.clientMsgID)
        awaitMain { session.removeMessage(removed) }.getOrThrow()
        assertEquals(listOf("周六早上八点山脚集合"), latest(group, 5))
        val zhang = named("张三")
        // Clearing the direct conversation empties both its history and its preview.
        awaitMain { session.clearConversation(zhang.id) }.getOrThrow()
        assertEquals(emptyList<String>(), latest(zhang, 5))
        assertEquals("", named("张三").preview)
    }

    @Test
    fun searchFindsTextAndUsersAreLookedUp() {
        @Suppress("UNCHECKED_CAST")
        val found = awaitMain { session.searchMessages(named("周末爬山群"), "八点", 10) }.getOrThrow() as List<Message>
        assertEquals(listOf("周六早上八点山脚集合"), found.map { it.textElem.content })
        val zhangId = named("张三").userId
        // A known id yields a UserInfo with the nickname. For the unknown "nobody", lookupUser
        // succeeds with null while getUserInfo fails.
        assertEquals("张三", (awaitMain { session.getUserInfo(zhangId) }.getOrThrow() as io.openim.android.sdk.models.UserInfo).nickname)
        assertNull(awaitMain { session.lookupUser("nobody") }.getOrThrow())
        assertTrue(awaitMain { session.getUserInfo("nobody") }.isFailure)
    }

    @Test
    fun membersAreAddedToAndRemovedFromAGroup() {
        val group = named("周末爬山群")
        // The new member is taken straight from the in-process ImServer by nickname.
        val wang = backendUser("王五")
        awaitMain { session.addMembers(group.groupId, listOf(wang)) }.getOrThrow()
        // The addition appears as the group's newest line, a group event naming the inviter and
        // the new member.
        assertEquals("林晓邀请王五加入了群聊", latest(group, 1).single())
        // Only the owner may remove members, and the signed-in user does not own the seed group.
        assertTrue(awaitMain { session.removeMembers(group.groupId, listOf(wang)) }.isFailure)
    }

    @Test
    fun refreshingAConversationReadsItAgain() {
        val zhang = named("张三")
        // A second peer message raises the direct conversation's unread count from 1 to 2, and
        // refreshConversation must return that count with the new preview.
        backend.peer("张三", "再问一下")
        Screen.settle()
        val fresh = awaitMain { session.refreshConversation(zhang) }.getOrThrow() as ChannelInfo
        assertEquals("再问一下", fresh.preview)
        assertEquals(2, fresh.unreadCount)
        assertFalse(fresh.isGroup)
    }

    private fun backendUser(name: String) = io.openim.android.sdk.ImServer.get().userNamed(name)
}
