/*
 * Runs chat-screen rules through a started screen, whose activity, root view and backend come from
 * StartedScreen. Some tests click through the real UI, using helpers that open a chat by name and
 * find a shown message by its body. Others build ChatActionHandler, ScrollObservationCollector,
 * RangeOffsetMapper and similar pieces directly, hand them holders, and read back what they set.
 * recall clears errorMessage before each recall, so each assertion sees only that recall's error.
 */
package app.chat2

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioManager
import android.view.View
import app.actions.RangeOffsetMapper
import app.chat3.ChatActionHandler
import app.chat3.ChatScrollObservation
import app.chat3.ScrollObservationCollector
import app.content.PinnedItem
import app.model.LocationInfo
import app.sync.ChatMessage
import app.sync.ContentType
import app.sync.MessageState
import app.sync.MessageType
import app.sync.ShareTarget
import app.ui.ChatMode
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import com.xindatong.android.awaitMain
import emoji.composer.Continuations
import emoji.composer.ImageSizeCache
import io.openim.android.sdk.ImServer
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The rules and error paths that the chat screen's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest : StartedScreen() {
    /**
     * Read from the activity on every use rather than cached.
     */
    private val vm: ChatViewModel get() = activity.viewModel()

    private fun open(name: String) = Screen.click(root, name)

    private fun shown(body: String) = vm.shownMessages.value.first { it.body == body }

    /**
     * The id defaults to the message's client ID and can be replaced to target a message the
     * server does not have; errorMessage is reset first so an earlier error is not returned.
     */
    private fun recall(message: ChatMessage, id: String = message.clientMessageId!!): String? {
        vm.errorMessage.value = null
        awaitMain { recallMessageCoroutine(vm, message.conversationId, id, message, message.conversationId) }
        return vm.errorMessage.value
    }

    @Test
    fun aRecallRefusedByTheServerGetsTheTextOfItsCode() {
        val zhang = ImServer.get().userNamed("张三")
        val packet = Message().apply {
            clientMsgID = "packet-1"
            contentType = ImServer.CUSTOM
            customElem = CustomElem().apply {
                extension = "xindatong-red-packet-v1"
                data = """{"redPacketId":"rp-1","greeting":"恭喜发财","amount":100,"count":1}"""
            }
        }
        // A red-packet message from the own user, which becomes the last shown message in the
        // chat.
        ImServer.get().send(vm.openIm.userId(), packet, zhang, null)
        open("张三")
        // A peer's message, the red packet and an unknown ID are each refused with a text of their
        // own.
        assertEquals("没有权限删除这条消息", recall(shown("有空，一起去爬山吧")))
        assertEquals("这类消息不能删除", recall(vm.shownMessages.value.last()))
        assertEquals("消息不存在或已被删除", recall(shown("这周末有空吗？"), "no-such-message"))
        // With the backend down, the recall still yields some error, and the message is left
        // unrecalled.
        backend.stop()
        assertNotNull(recall(shown("这周末有空吗？")))
        assertFalse(shown("这周末有空吗？").recalledAtMillis != null)
    }

    @Test
    fun aMessageOutsideTheRecallWindowIsNotRecalled() {
        // With 10 and 100: a send time of 150 maps to 150 and 95 to 106, while 80 and 0 give null.
        val mapper = RangeOffsetMapper(10L, 100L)
        assertEquals(150L, mapper.invoke(message(150L)))
        assertEquals(106L, mapper.invoke(message(95L)))
        assertNull(mapper.invoke(message(80L)))
        assertNull(mapper.invoke(message(0L)))
        // A time close to Long.MAX_VALUE also gives null rather than a wrapped value.
        assertNull(RangeOffsetMapper(10L, 100L).invoke(message(Long.MAX_VALUE - 5)))
    }

    @Test
    fun theSupportEntryNeedsTheExactTextFromSomeoneElse() {
        // The peer sends the support text with one extra trailing character, and the own user
        // sends the exact text.
        backend.peer("张三", "【在线客服】有问题点这里，直接找人工客服吧")
        awaitMain { vm.openIm.sendText(vm.conversations.value.first { it.name == "张三" }.id, "【在线客服】有问题点这里，直接找人工客服") }
        Screen.settle()
        open("张三")
        // Neither message opens the support entry, and the own message shows the recall action
        // instead.
        Screen.click(root, "【在线客服】有问题点这里，直接找人工客服吧")
        assertNull(Screen.find(root, "联系人工客服"))
        Screen.click(root, "【在线客服】有问题点这里，直接找人工客服")
        assertNull(Screen.find(root, "联系人工客服"))
        assertNotNull(Screen.find(root, "撤回"))
    }

    @Test
    fun aPinMatchesItsMessageByServerOrLocalIdToo() {
        open("张三")
        val message = shown("这周末有空吗？")
        // A pin matched by server ID, then one matched by local ID, each mark the message as
        // pinned; a pin that matches neither leaves it plain.
        vm.pinnedMessages.value = listOf(PinnedItem("p1", "another", remoteId = message.serverMessageId))
        Screen.settle()
        assertNotNull(Screen.find(root, "[已置顶] 这周末有空吗？"))
        vm.pinnedMessages.value = listOf(PinnedItem("p2", "another", localId = message.id))
        Screen.settle()
        assertNotNull(Screen.find(root, "[已置顶] 这周末有空吗？"))
        vm.pinnedMessages.value = listOf(PinnedItem("p3", "another", remoteId = null, localId = "elsewhere"))
        Screen.settle()
        assertNotNull(Screen.find(root, "这周末有空吗？"))
    }

    @Test
    fun scrollSamplesMoveTheAtLatestFlagOnlyForTheUsersOwnMoves() {
        // The last target starts at "m9" and retries at 2; reached records what the collector's
        // callback receives.
        val atLatest = T.d_2.U(true, T.S_2.p)
        val hint = T.d_2.U(true, T.S_2.p)
        val lastTarget = T.d_2.U("m9", T.S_2.p)
        val retries = T.d_2.S(2)
        var reached: Any? = null
        val collector = ScrollObservationCollector(i6.w_2(), app.sync.ChatTarget("c", "张三", "", 0, 0L, false, false,
            false, "u", "", null, "m9"), h6.c_2 { reached = it; T5.A_2.a }, T.d_2.U(false, T.S_2.p), hint,
            T.d_2.S(0), T.d_2.U(null, T.S_2.p), atLatest, lastTarget, retries)
        // Each sample is a list of 40 items with the given first visible index, the away flag and
        // the programmatic flag.
        fun sample(first: Int, away: Boolean, programmatic: Boolean = false) =
            awaitMain { collector.b(ChatScrollObservation(40, T5.j_2(first, 0), away, programmatic, 0)) }
        // Index 39 is the last of 40 items, so the hint is cleared.
        sample(39, false)
        assertEquals(false, hint.value)
        // A programmatic move away leaves atLatest set; only the user's move to 10 clears it, and
        // nothing is reached.
        sample(20, true, programmatic = true)
        assertEquals(true, atLatest.value)
        sample(10, true)
        assertEquals(false, atLatest.value)
        assertNull(reached)
        // Coming back to the end sets atLatest, hands "m9" to the callback and resets retries to
        // 0.
        sample(39, false)
        assertEquals(true, atLatest.value)
        assertEquals("m9", reached)
        assertEquals(0, retries.f())
    }

    @Test
    fun newMessagesScrollToTheLatestWhileThereAndShowTheHintOtherwise() {
        // A list of 3 items whose recorded message count starts at 2.
        val list = x.v_2().apply { setItemCount(3) }
        val hint = T.d_2.U(false, T.S_2.p)
        val atLatest = T.d_2.U(true, T.S_2.p)
        val count = T.d_2.S(2)
        val generation = T.d_2.S(0)
        val collector = ScrollObservationCollector(i6.w_2(), null, h6.c_2 { T5.A_2.a }, T.d_2.U(false, T.S_2.p), hint,
            count, T.d_2.U(null, T.S_2.p), atLatest, T.d_2.U(null, T.S_2.p), T.d_2.S(0))
        // Launches observeChatScroll on the main dispatcher, idles the looper once so it handles
        // this snapshot, then cancels it, so each call processes exactly one list of messages.
        fun observe(messages: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                suspendCoroutineUninterceptedOrReturn<Any?> {
                    Continuations.observeChatScroll(List(messages) { index -> index }, list, T.d_2.U(false, T.S_2.p),
                        generation, hint, atLatest, count, T.d_2.U(null, T.S_2.p), collector, false, it)
                }
            }.also { ShadowLooper.idleMainLooper() }.cancel()
        }
        // While at the latest, 3 messages scroll the list to index 2, bump the generation to 1 and
        // show no hint.
        observe(3)
        assertEquals(2, list.d.b.f())
        assertEquals(1, generation.f())
        assertEquals(false, hint.value)
        // Away from the latest, a fourth message keeps the position at 2, shows the hint and
        // records the count as 4.
        atLatest.value = false
        list.setItemCount(4)
        observe(4)
        assertEquals(2, list.d.b.f())
        assertEquals(true, hint.value)
        assertEquals(4, count.f())
    }

    @Test
    fun aQuickSecondRefreshWaitsForTheIntervalAndAThirdWhileItWaitsIsDropped() {
        open("张三")
        val refresher = DebouncedRefresher(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main))
        // Emptying the shown messages makes a refresh visible as the list refilling to 2.
        vm.shownMessages.value = emptyList()
        refresher.refreshIfDue(app.actions.RefreshAction(vm))
        Screen.settle()
        assertEquals(2, vm.shownMessages.value.size)
        vm.shownMessages.value = emptyList()
        // Two quick refreshes have done nothing after one idle pass, while the job is still
        // waiting; only after settling does the list refill.
        refresher.refreshIfDue(app.actions.RefreshAction(vm))
        refresher.refreshIfDue(app.actions.RefreshAction(vm))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(vm.shownMessages.value.isEmpty())
        assertTrue(refresher.job!!.isActive)
        Screen.settle()
        assertEquals(2, vm.shownMessages.value.size)
    }

    @Test
    fun readIdsCountOnlyForTheOpenChatAndWhenNotBlank() {
        open("张三")
        val mine = shown("这周末有空吗？")
        // Read IDs for another session (sessionId + 1) are ignored.
        awaitMain { NewIdsLambda(vm.sessionId + 1, vm, listOf(mine.id), null).invoke(this, null) }
        assertFalse(shown("这周末有空吗？").peerRead)
        // In the current session the blank ID is skipped, so only the real ID is marked read and
        // recorded.
        awaitMain { NewIdsLambda(vm.sessionId, vm, listOf(" ", mine.id), null).invoke(this, null) }
        assertTrue(shown("这周末有空吗？").peerRead)
        assertEquals(setOf(mine.id), vm.keyProvider.ids.toSet())
    }

    @Test
    fun aReconnectReadsTheOpenChatAgainAfterAWhile() {
        open("张三")
        // A drop followed by a reconnect schedules refreshJob, which is cleared once it has run
        // and leaves a single page.
        vm.openIm.stateHandler!!.invoke(false)
        vm.openIm.stateHandler!!.invoke(true)
        assertNotNull(vm.refreshJob)
        Screen.settle()
        assertNull(vm.refreshJob)
        assertEquals(1, vm.contentState.value.pages.size)
    }

    @Test
    fun olderMessagesAreLoadedUntilNoneIsLeft() {
        // 25 peer messages on top of the 2 seeded ones give the 27 expected below.
        repeat(25) { backend.peer("张三", "第${it}条") }
        Screen.settle()
        open("张三")
        val older = Screen.find(root, "加载更早的消息")!!.parent as View
        assertTrue(older.isClickable)
        // Two loads of older messages use them all up, after which the button is no longer
        // clickable and every page has a cursor.
        Screen.click(root, "加载更早的消息")
        Screen.click(root, "加载更早的消息")
        assertFalse((Screen.find(root, "加载更早的消息")!!.parent as View).isClickable)
        assertTrue(vm.contentState.value.pages.all { it.cursor != null })
        assertEquals(27, vm.shownMessages.value.size)
    }

    @Test
    fun aFavouriteNeedsASentMessage() {
        open("张三")
        // A copy of a shown message in the FAILED state, which favorite refuses with the
        // wait-until-sent text.
        val failed = ChatMessage.`copy$default`(shown("这周末有空吗？"), null, null, null, 0L, null, null, MessageState.FAILED,
            null, null, null, null, null, null, null, 0, null, null, false, false, -32769)
        vm.favorite(failed)
        Screen.settle()
        assertEquals("请等待消息发送完成后再收藏", vm.errorMessage.value)
    }

    @Test
    fun aMapAppThatCantBeFoundLeavesAHint() {
        val notice = T.d_2.U(null, T.S_2.p)
        // A context whose startActivity throws ActivityNotFoundException, so opening a map fails
        // and the handler sets the notice.
        val noMaps = object : ContextWrapper(activity) {
            override fun startActivity(intent: Intent?) = throw android.content.ActivityNotFoundException()
        }
        ChatActionHandler(LocationInfo(31.2, 121.5, "外滩"), noMaps, notice, 9).d()
        assertEquals("未找到可用的地图应用，可复制地点和坐标", notice.value)
        // of parses "latitude,longitude" with an empty name and gives null for a plain place name.
        assertEquals(LocationInfo(31.2, 121.5, ""), LocationInfo.of("31.2,121.5"))
        assertNull(LocationInfo.of("外滩"))
    }

    @Test
    fun theSoundTestNamesTheFirstSettingThatSilencesIt() {
        val audio = activity.getSystemService(AudioManager::class.java)!!
        val status = T.d_2.U(null, T.S_2.p)
        // Each ringer mode is checked in turn: silent and vibrate are named first, and in normal
        // mode the notification volume is reported.
        audio.ringerMode = AudioManager.RINGER_MODE_SILENT
        ChatActionHandler(activity as Context, vm, status, 11).d()
        assertTrue((status.value as String).startsWith("手机在静音模式，先关掉静音。\n铃声模式=静音"))
        audio.ringerMode = AudioManager.RINGER_MODE_VIBRATE
        ChatActionHandler(activity as Context, vm, status, 11).d()
        assertTrue((status.value as String).startsWith("手机在震动模式"))
        audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0)
        ChatActionHandler(activity as Context, vm, status, 11).d()
        assertTrue((status.value as String).contains("通知音量=5/"))
    }

    @Test
    fun sharedTextWithoutTextArrivesEmptyAndBackFollowsTheMode() {
        val loading = T.d_2.U(false, T.S_2.p)
        // With nulls, handler 12 leaves loading false, and handler 13 passes an empty string for a
        // share with no text.
        ChatActionHandler(null, null, loading, 12).d()
        assertEquals(false, loading.value)
        var text: Any? = null
        ChatActionHandler(h6.c_2 { text = it; T5.A_2.a }, ShareTarget(null), loading, 13).d()
        assertEquals("", text)
        val routes = mutableListOf<String>()
        // SEARCH and REMARK call the first callback, and only NORMAL calls the back callback.
        for (mode in listOf(ChatMode.SEARCH, ChatMode.REMARK, ChatMode.NORMAL)) {
            ChatActionHandler(mode as Any, h6.a_2 { routes += "leave $mode"; T5.A_2.a } as Any,
                h6.a_2 { routes += "back $mode"; T5.A_2.a } as Any, 2).d()
        }
        assertEquals(listOf("leave SEARCH", "leave REMARK", "back NORMAL"), routes)
    }

    @Test
    fun anImageSizeIsReadOnlyFromAFileAndKeptOnlyWhenPositive() {
        // A null file, a missing file and a directory all give null.
        assertNull(ImageSizeCache.readImageSize(null))
        assertNull(ImageSizeCache.readImageSize(File(RuntimeEnvironment.getApplication().cacheDir, "missing.png")))
        assertNull(ImageSizeCache.readImageSize(RuntimeEnvironment.getApplication().cacheDir))
        // A size with a zero side is not cached.
        ImageSizeCache.cacheSize("zero", T5.j_2(0, 5))
        assertNull(ImageSizeCache.sizeCache.get("zero"))
    }

    /**
     * A sent text message in conversation "c" at the given send time, for the mapper cases.
     */
    private fun message(sentAt: Long) = ChatMessage("m", "c", "me", "", sentAt, MessageType.TEXT, null, null, null,
        null, null, null, null, null, null, MessageState.SENT, null, null, null, null, null, null, ContentType.CONTENT, 0,
        null, null, false, null, null, null, null, false)
}
