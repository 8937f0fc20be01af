/*
 * Exercises the send path, which records each outgoing message in the local store and dispatches
 * it through OpenIM, and the outbox sweep that picks up unfinished rows. Tests read back the row's
 * state, error code and attempt count, and zhangSees reads the peer's history straight from
 * ImServer to see what was actually delivered. The crash cases build a mid-send state by saving
 * failed or dispatching rows, or by sending the prepared SDK message directly, and then call
 * clearOutbox.
 */
package app.sync

import app.chat.deleteMessageTask
import app.chat.deliverMessageTask
import app.chat2.ChatViewModel
import app.data.DeliveryPipeline
import app.data.OutgoingMessage
import app.history.MessageRecord
import backend.BackendServer
import com.xindatong.android.Screen
import com.xindatong.android.awaitMain
import com.xindatong.android.startedViewModel
import io.openim.android.sdk.ImServer
import io.openim.android.sdk.models.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutboxTest {
    private lateinit var backend: BackendServer
    private lateinit var vm: ChatViewModel

    @Before
    fun start() {
        backend = BackendServer.start()
        vm = startedViewModel(backend)
    }

    @After
    fun stop() = backend.stop()

    private fun zhang() = vm.conversations.value.single { it.name == "张三" }

    /**
     * Outgoing text from the signed-in account to the direct conversation, in the SENDING state
     * with the given local id.
     */
    private fun text(id: String, body: String) = ChatMessage(
        id, zhang().id, vm.accountId(), body, 0L, MessageType.TEXT, null, null, null, null, null, null, null, null, null,
        MessageState.SENDING, null, null, null, null, null, null, ContentType.CONTENT, 0, null, null, false, null, null,
        null, null, false,
    )

    private fun row(id: String): MessageRecord = awaitMain { vm.messageStore.message(vm.accountId(), id) }!!

    /**
     * A new pipeline on each call, over the view model's store and session for the current
     * account.
     */
    private fun pipeline() = DeliveryPipeline(vm.messageStore, vm.openIm, vm.accountId())

    private fun zhangSees(): List<String?> {
        // history takes a one-element BooleanArray; the flag it carries is not checked here.
        val end = BooleanArray(1)
        return ImServer.get().history(ImServer.get().userNamed("张三"), zhang().id, null, 50, end).map { it.textElem?.content }
    }

    @Test
    fun aDeliveredMessageIsSentThroughTheOutbox() {
        // A single delivery must leave the row SENT with exactly one dispatch attempt recorded.
        val sent = awaitMain { deliverMessageTask({}, pipeline(), OutgoingMessage(zhang(), text("local-1", "明早见")))() }
        assertTrue(sent.isSuccess)
        assertEquals("SENT", row("local-1").state)
        assertEquals(1, row("local-1").dispatchAttemptCount)
        assertEquals("明早见", zhangSees().last())
    }

    @Test
    fun aFailedMessageIsResentAndOneThatMayHaveGoneIsConfirmed() {
        val pipeline = pipeline()
        awaitMain { pipeline.prepare(OutgoingMessage(zhang(), text("local-2", "重发的")), {}) }
        // After prepare, local-2 is rewritten as failed with "timeout" and local-3 as dispatching,
        // which are the two kinds of row the sweep handles.
        vm.messageStore.saveMessage(row("local-2").failed("timeout", 1L))
        awaitMain { pipeline.prepare(OutgoingMessage(zhang(), text("local-3", "不知道到没到")), {}) }
        vm.messageStore.saveMessage(row("local-3").dispatching(1L))
        // The first sweep resends local-2, and the second sweep below is the one that finally
        // sends local-3.
        awaitMain { vm.clearOutbox() }
        Screen.settle()
        assertEquals("SENT", row("local-2").state)
        assertEquals("重发的", zhangSees().last())
        // The server never got local-3, so it is settled as failed, to be resent.
        assertEquals(listOf("FAILED", "not_delivered"), listOf(row("local-3").state, row("local-3").errorCode))
        awaitMain { vm.clearOutbox() }
        assertEquals("SENT", row("local-3").state)
        assertEquals(listOf("重发的", "不知道到没到"), zhangSees().takeLast(2))
    }

    @Test
    fun aMessageThatReachedTheServerBeforeACrashIsConfirmedNotResent() {
        val pipeline = pipeline()
        val outgoing = OutgoingMessage(zhang(), text("local-4", "已经到了"))
        awaitMain { pipeline.prepare(outgoing, {}) }
        // The prepared SDK message is sent directly, so the server already has it while the row
        // still says dispatching.
        val prepared = io.openim.android.sdk.utils.JsonUtil.toObj(row("local-4").preparedSdkMessageJson, Message::class.java)
        awaitMain { vm.openIm.sendMessage(zhang(), prepared) }
        vm.messageStore.saveMessage(row("local-4").dispatching(1L))
        awaitMain { vm.clearOutbox() }
        assertEquals("SENT", row("local-4").state)
        // Exactly one copy at the peer shows the sweep confirmed the message instead of sending it
        // again.
        assertEquals(1, zhangSees().count { it == "已经到了" })
    }

    @Test
    fun deletingAMessageLeavesTheRestAndRefreshesTheConversation() {
        val end = BooleanArray(1)
        val me = vm.openIm.userId()!!
        // Deletes the oldest message of the direct conversation. The callback receives the
        // remaining messages, so one of the two seeded messages is left and the preview shows it.
        val first = ImServer.get().history(me, zhang().id, null, 50, end).first()
        var remaining: List<Any?> = emptyList()
        awaitMain { deleteMessageTask(vm, zhang().id, first.clientMsgID, { remaining = it })() }
        assertEquals(1, remaining.size)
        assertEquals("有空，一起去爬山吧", zhang().preview)
    }
}
