/*
 * Robolectric tests of the chat screen opened from a conversation in the home list: incoming
 * messages, replies and mentions, copy, share, highlight, forward and delete, recall, pins, the
 * support entry, photo download, read receipts, favourites with tags, search, location and card
 * messages, shared text, file submission and diagnostics. Backend calls push messages or events
 * before Screen.settle() renders them. Results are checked on the screen text, the clipboard, the
 * intents the activity starts, and the message history read back from ImServer.
 */
package app.conversation

import android.content.ClipboardManager
import android.content.Intent
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import io.openim.android.sdk.ImServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** The chat screen's jobs, from a click on a conversation of the home list, as the start reaches them. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest : StartedScreen() {
    /**
     * nextStartedActivity returns the next intent the activity started and removes it from the
     * queue.
     */
    private fun lastStarted(): Intent = Shadows.shadowOf(activity).nextStartedActivity

    @Test
    fun aClickOnAConversationShowsItsMessagesAndBackReturnsHome() {
        click("张三")
        assertTrue(shows("这周末有空吗？"))
        assertTrue(shows("有空，一起去爬山吧"))
        assertTrue(screen().contains("张三 · "))
        // A message from the peer pushed after the chat is open has to appear after a settle.
        backend.peer("张三", "几点出发？")
        Screen.settle()
        assertTrue(shows("几点出发？"))
        click("返回")
        // Going back returns to the home list, and the view model's open chat is cleared to null.
        assertTrue(shows("更多：张三"))
        assertNull(activity.viewModel().openChat.value)
    }

    @Test
    fun aGroupMessageCanBeRepliedToItsSenderMentionedAndItsMenuOpened() {
        click("周末爬山群", "收到，我带水", "回复")
        assertTrue(shows("回复：收到，我带水"))
        click("@TA")
        // The mention puts the sender's name into the input with "@" in front and a trailing
        // space.
        assertTrue(screen().contains("EditText \"@李四 \""))
        click("发送者")
        assertTrue(shows("成员：李四"))
    }

    @Test
    fun aMessageIsCopiedSharedHighlightedForwardedAndDeleted() {
        click("张三", "有空，一起去爬山吧", "复制")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("有空，一起去爬山吧", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click("分享")
        // Sharing starts a chooser. The text travels in the inner intent under EXTRA_INTENT.
        val shared = lastStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("有空，一起去爬山吧", shared.getStringExtra(Intent.EXTRA_TEXT))
        click("高亮")
        assertTrue(shows("高亮：有空，一起去爬山吧"))
        click("转发", "周末爬山群")
        assertTrue(shows("已转发"))
        // The group's conversation id is "sg_" followed by the group id. The newest message is
        // read back from the account's own history.
        val group = ImServer.get().history(me(), "sg_70000001", null, 1, BooleanArray(1))
        // A forwarded message is sent as one text, with a forward tag and the original sender's
        // name in front.
        assertEquals("[转发] 张三：有空，一起去爬山吧", group.single().textElem.content)
        click("更多", "删除")
        Screen.settle()
        // After deletion, neither the selected row, marked with ▶, nor the plain text is left.
        assertFalse(shows("▶ 有空，一起去爬山吧"))
        assertFalse(shows("有空，一起去爬山吧"))
    }

    @Test
    fun aMessageIsSelectedItsDetailsShownAndTheChatMarkedRead() {
        click("张三", "有空，一起去爬山吧")
        assertTrue(shows("▶ 有空，一起去爬山吧"))
        click("详情")
        assertTrue(shows("关闭"))
        click("关闭", "标为已读")
        assertTrue(shows("已标记为已读"))
        click("▶ 有空，一起去爬山吧")
        // A second click on the selected message clears the selection, so the message actions
        // disappear.
        assertFalse(shows("回复"))
    }

    @Test
    fun anOwnMessageIsRecalledForBothSides() {
        click("张三", "这周末有空吗？", "撤回", "确定")
        assertTrue(shows("▶ 此消息已撤回"))
        val peerView = ImServer.get().history(zhang(), ImServer.single(me(), zhang()), null, 5, BooleanArray(1))
        // The peer's newest message has to carry content type 2101 instead of the original text.
        assertEquals(2101, peerView.first().contentType)
    }

    @Test
    fun aMessageIsPinnedAndUnpinned() {
        click("张三", "这周末有空吗？", "置顶消息")
        assertTrue(shows("置顶：这周末有空吗？"))
        // A pinned message shows in the pin bar and also with a pinned tag in its own row.
        assertTrue(shows("▶ [已置顶] 这周末有空吗？"))
        click("取消置顶")
        assertFalse(shows("置顶：这周末有空吗？"))
        assertTrue(shows("置顶消息"))
    }

    @Test
    fun theSupportMessageOpensOnlineSupportWhereAMessageIsSent() {
        backend.peer("张三", " 【在线客服】有问题点这里，直接找人工客服 ")
        Screen.settle()
        // The label keeps its leading and trailing spaces, so the message text is shown untrimmed.
        click("张三", " 【在线客服】有问题点这里，直接找人工客服 ", "联系人工客服")
        assertTrue(shows("在线客服"))
        Screen.type(root, "怎么改密码", "要问客服的话")
        click("发给客服")
        assertTrue(shows("我：怎么改密码"))
        // The selected row label is "▶ " followed by the untrimmed text, which gives two spaces.
        // Selecting another message hides the support action.
        click("关闭客服", "▶  【在线客服】有问题点这里，直接找人工客服 ", "有空，一起去爬山吧")
        assertFalse(shows("联系人工客服"))
    }

    @Test
    fun aPhotoIsFetchedSavedShownWithItsSizeAndReleased() {
        backend.photo("张三", "山顶.png")
        Screen.settle()
        click("张三", "[图片] 山顶.png", "下载")
        // After download, the row shows the image size, 4×3, and that the file is downloaded.
        assertTrue(shows("▶ [图片] 山顶.png 4×3（已下载）"))
        click("保存")
        assertTrue(shows("已保存到 山顶.png"))
        // The saved copy goes to a Download folder under the app's external files directory.
        assertTrue(File(activity.getExternalFilesDir(null), "Download/山顶.png").isFile)
        click("打开")
        assertTrue(shows("图片 4×3"))
        click("关闭")
        click("释放")
        assertTrue(shows("已释放下载的文件"))
        // Releasing drops the downloaded file, but the row still reports the saved copy.
        assertTrue(shows("▶ [图片] 山顶.png 4×3（已保存）"))
    }

    @Test
    fun theOwnMessageShowsReadOnceThePeerReadIt() {
        click("张三")
        // screen() puts text in quotes, so the closing quote matches the read status at the end of
        // the row's text.
        assertTrue(screen().contains("未读\""))
        backend.read("张三")
        Screen.settle()
        assertTrue(screen().contains("已读\""))
        click("返回", "张三")
        // The read status has to stay after the chat is left and opened again.
        assertTrue(screen().contains("已读\""))
    }

    @Test
    fun aFavouriteIsSavedTaggedAndOpenedAtItsMessageFromAnotherChat() {
        click("张三", "这周末有空吗？", "收藏")
        assertTrue(shows("已收藏"))
        click("收藏夹")
        Screen.type(root, "同学", "标签名")
        click("给这个会话加标签")
        assertTrue(shows("标签：同学（1 人）"))
        // Opening the favourite from another chat switches the open chat to the favourite's
        // conversation and highlights that message.
        click("关闭收藏夹", "返回", "周末爬山群", "收藏夹", "打开：这周末有空吗？")
        assertEquals("张三", activity.viewModel().openChat.value!!.second)
        assertTrue(shows("已定位到收藏的消息"))
        assertTrue(shows("高亮：这周末有空吗？"))
    }

    @Test
    fun aChatLeftAwayFromItsLatestMessageReopensThere() {
        backend.peer("张三", "几点出发？")
        Screen.settle()
        // Opening the favourite leaves the chat at an older message. The chat opened again
        // afterwards is not at its latest message, so the next incoming message shows the
        // new-message banner.
        click("张三", "这周末有空吗？", "收藏", "收藏夹", "打开：这周末有空吗？", "返回", "张三")
        backend.peer("张三", "八点")
        Screen.settle()
        assertTrue(shows("有新消息"))
        click("有新消息")
        backend.peer("张三", "好")
        Screen.settle()
        // Once the banner has brought the chat to its end, later messages no longer show it.
        assertFalse(shows("有新消息"))
    }

    @Test
    fun searchIsLeftByBackBeforeTheChatIs() {
        click("张三", "搜索")
        Screen.type(root, "周末", "搜索消息")
        assertFalse(shows("有空，一起去爬山吧"))
        // The first back leaves the search and brings the full message list back. Only the second
        // back leaves the chat.
        click("返回")
        assertTrue(shows("有空，一起去爬山吧"))
        click("返回")
        assertTrue(shows("更多：张三"))
    }

    @Test
    fun aSharedLocationOpensInAMapAppAndACardIsSent() {
        backend.location("张三", "人民广场", "31.23,121.47")
        Screen.settle()
        click("张三", "[位置] 人民广场 (31.23,121.47)", "打开")
        val chooser = lastStarted()
        assertEquals("选择地图应用", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The geo URI repeats the coordinates as the query and puts the place name in parentheses.
        // The comma and the name are percent-encoded.
        assertEquals("geo:31.23,121.47?q=31.23%2C121.47(%E4%BA%BA%E6%B0%91%E5%B9%BF%E5%9C%BA)",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString())
        click("名片", "李四")
        assertTrue(shows("已发送李四的名片"))
        assertTrue(shows("[名片] 李四"))
    }

    @Test
    fun theSoundTestExplainsWhatKeepsTheSoundOff() {
        click("张三", "测试提示音")
        // Only the labels are checked, because the values depend on the device's sound state.
        assertTrue(screen().contains("铃声模式="))
        assertTrue(screen().contains("通话="))
    }

    @Test
    fun sharedTextBecomesTheTextBeingWritten() {
        // newIntent delivers an ACTION_SEND to the running activity, just as another app's share
        // would.
        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "山顶见"))
        Screen.settle()
        assertTrue(shows("收到分享的内容，打开会话后可以发送"))
        click("张三")
        // The shared text becomes the draft in the input once a chat is opened.
        assertTrue(screen().contains("EditText \"山顶见\""))
    }

    @Test
    fun thePickedFilesAreSubmittedAndTheDiagnosticsShowTheTimeline() {
        backend.photo("张三", "a.png")
        Screen.settle()
        click("张三", "[图片] a.png", "多选", "提交所选文件")
        assertTrue(screen().contains("已提交 1 个文件："))
        click("诊断")
        assertTrue(screen().contains("history "))
        // The diagnostics have to report three messages shown: the two already in the chat and the
        // photo pushed above.
        assertTrue(screen().contains(" shown=3 "))
        assertTrue(screen().contains("shadow "))
    }

    /**
     * This is the user id the tests pass to ImServer for the signed-in account.
     */
    private fun me() = "5f3a9c1e7b2d4e609a8f1c3e5a7b9d0f"

    private fun zhang() = ImServer.get().userNamed("张三")
}
