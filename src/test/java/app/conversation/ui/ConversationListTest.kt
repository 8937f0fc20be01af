/*
 * Tests the conversation list of MainActivity: rows with preview, unread count and time, hiding,
 * pinning, deleting, search, sort order and a red packet's state in a row. Unlike the chat tests
 * it builds its own fixture. start launches a fresh BackendServer and activity for each test, and
 * stop shuts the server down. rows turns the Screen.text dump into row titles, so order can be
 * compared as plain lists.
 */
package app.conversation.ui

import android.view.View
import backend.BackendServer
import com.xindatong.android.MainActivity
import com.xindatong.android.Screen
import com.xindatong.android.Start
import com.xindatong.android.appSession
import com.xindatong.android.awaitMain
import io.openim.android.sdk.ImServer
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationListTest {
    private lateinit var backend: BackendServer
    private lateinit var activity: MainActivity
    private lateinit var root: View

    @Before
    fun start() {
        backend = BackendServer.start()
        // root is the content view that every lookup and click goes through.
        activity = Start.launch(backend).get()
        root = activity.findViewById<View>(android.R.id.content)!!
    }

    /**
     * Runs after every test and shuts down the server that start created.
     */
    @After
    fun stop() = backend.stop()

    private fun screen() = Screen.text(root)

    /** The rows' title lines, in the order shown. */
    private fun rows(): List<String> = Regex("TextView \"((\\[置顶\\] )?[^\"]+ (\\(\\d+\\) )?· \\d\\d:\\d\\d)\"")
        .findAll(screen()).map { it.groupValues[1].substringBefore(" (").substringBefore(" ·") }.toList()

    /**
     * rows cuts a title such as 周末爬山群 (2) · 22:13 down to its name. A new message from the peer
     * then lifts that row's count to 2 and replaces its preview.
     */
    @Test
    fun theStartShowsEachConversationWithItsPreviewUnreadCountAndTheConnection() {
        assertTrue(activity.application is com.xindatong.android.XindatongApplication)
        assertNotNull(Screen.find(root, "已连接"))
        assertEquals(listOf("张三", "周末爬山群"), rows())
        assertNotNull(Screen.find(root, "周末爬山群 (2) · 22:13"))
        assertNotNull(Screen.find(root, "收到，我带水"))
        backend.peer("张三", "晚上见")
        Screen.settle()
        assertNotNull(Screen.find(root, "张三 (2) · 22:13"))
        assertNotNull(Screen.find(root, "晚上见"))
    }


    @Test
    fun aHiddenConversationIsReadAndStaysOffTheListUntilANewerMessage() {
        // Hiding marks the conversation read (unread 0) and keeps its row off the list until a
        // newer message brings it back. The account's RecentStore stays empty.
        Screen.click(root, "更多：张三")
        Screen.click(root, "隐藏")
        assertEquals(listOf("周末爬山群"), rows())
        val zhang = activity.viewModel().conversations.value.single { it.name == "张三" }
        assertEquals(0, zhang.unreadCount)
        backend.peer("张三", "还在吗")
        Screen.settle()
        assertEquals(listOf("张三", "周末爬山群"), rows())
        assertTrue(RecentStore.load(activity, activity.viewModel().accountId()).isEmpty())
    }

    @Test
    fun theMenuPinsDeletesAndCloses() {
        // Pinning moves the group to the top with a [置顶] prefix, and 关闭 closes the menu. Deleting
        // both rows leaves 暂无会话, and 刷新 does not bring them back.
        Screen.click(root, "更多：周末爬山群")
        Screen.click(root, "置顶")
        assertEquals(listOf("[置顶] 周末爬山群", "张三"), rows())
        Screen.click(root, "更多：张三")
        assertNotNull(Screen.find(root, "关闭"))
        Screen.click(root, "关闭")
        assertNull(Screen.find(root, "关闭"))
        Screen.click(root, "更多：张三")
        Screen.click(root, "删除")
        assertEquals(listOf("[置顶] 周末爬山群"), rows())
        Screen.click(root, "更多：周末爬山群")
        Screen.click(root, "删除")
        assertNotNull(Screen.find(root, "暂无会话"))
        Screen.click(root, "刷新")
        assertNotNull(Screen.find(root, "暂无会话"))
    }

    @Test
    fun aSubmittedSearchNarrowsTheListOrSaysNothingMatched() {
        // Search applies on 搜索. A query with no match shows a message and keeps the previous
        // result, and 清除 restores the full list.
        Screen.type(root, "群")
        Screen.click(root, "搜索")
        assertEquals(listOf("周末爬山群"), rows())
        Screen.type(root, "王五")
        Screen.click(root, "搜索")
        assertNotNull(Screen.find(root, "没有找到与“王五”相关的会话"))
        assertEquals(listOf("周末爬山群"), rows())
        Screen.click(root, "清除")
        assertEquals(listOf("张三", "周末爬山群"), rows())
    }

    @Test
    fun theOrderByNameIsChosenAndKept() {
        // Name order is chosen here. A second MainActivity built afterwards opens with 按名称, so the
        // choice outlives the activity.
        backend.peer("张三", "新消息")
        Screen.settle()
        Screen.click(root, "排序：按时间")
        assertNotNull(Screen.find(root, "排序：按名称"))
        assertEquals(listOf("张三", "周末爬山群"), rows())
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        assertNotNull(Screen.find(again.get().findViewById<View>(android.R.id.content)!!, "排序：按名称"))
        assertTrue(activity.viewModel().sortByName.value)
    }

    @Test
    fun aRedPacketGivesItsConversationsRowAPaymentState() {
        // A custom message with the red packet extension and JSON data, sent by the peer to the
        // account, marks its conversation's row [红包待领].
        val packet = Message().apply {
            clientMsgID = "rp-1"
            contentType = ImServer.CUSTOM
            customElem = CustomElem().apply {
                extension = "xindatong-red-packet-v1"
                data = """{"chain":"c","netPacketId":"n","packetId":"p-9","transactionHash":"h","greeting":"恭喜"}"""
            }
        }
        ImServer.get().send(ImServer.get().userNamed("张三"), packet, activity.viewModel().openIm.userId(), null)
        Screen.settle()
        assertNotNull(Screen.text(root), Screen.find(root, "[红包待领] [红包]"))
    }
}
