/*
 * Covers how media messages show once in the chat: the image viewer over it, the preview tile that
 * waits for a download or the connection, the sender line, and voice playback with its waveform.
 * Files arrive through pick, which goes through the + panel and closes it with 收起, or through the
 * backend fixture. Open overlays are counted as extra children of the content root beside the
 * chat. views flattens the tree so a test can reach a single widget, such as the canvas that draws
 * the waveform.
 */
package app.conversation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat2.ConnectionState
import com.xindatong.android.Screen
import com.xindatong.android.Start
import com.xindatong.android.StartedScreen
import emoji.composer.BarChartDrawer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** The chat's media: the image viewer over the chat, the preview tile and sender line, the voice waveform and playback. */
@RunWith(RobolectricTestRunner::class)
class MediaViewTest : StartedScreen() {
    /**
     * About two seconds in ten 200 ms rounds.
     */
    private fun settleLong() = repeat(10) {
        Thread.sleep(200L)
        Screen.settle()
    }

    /** Settles until the screen shows text (or about ten seconds went by). */
    private fun settleUntil(text: String) {
        // Up to fifty 200 ms rounds. It returns as soon as the text shows and gives up quietly
        // after about ten seconds, leaving the caller's assertion to report.
        repeat(50) {
            if (shows(text)) return
            Thread.sleep(200L)
            Screen.settle()
        }
    }

    /** Opens 张三's chat and sends a picked file of this name and content through the "+" panel's 文件. */
    private fun pick(name: String, bytes: ByteArray) {
        click("张三", "+", "文件")
        val picker = Shadows.shadowOf(activity).nextStartedActivityForResult.intent
        val file = File(activity.cacheDir, name).apply { writeBytes(bytes) }
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settleLong()
        // Clicks 收起 to close the panel that + opened.
        click("收起")
    }

    /**
     * Lists the view and every descendant in pre-order, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Counts on the chat being the root's only child while nothing is open, so one open viewer
     * gives 1.
     */
    private fun overlays() = (root as ViewGroup).childCount - 1

    @Test
    fun aPickedImageOpensInTheViewerOverTheChatAndCloses() {
        pick("山.png", Start.png())
        // The PNG pick is shown as [图片] 山.jpg. 打开 opens the viewer over the chat, labelled 图片 4×3,
        // and 关闭 removes it.
        click("[图片] 山.jpg", "打开")
        settleLong()
        assertEquals(1, overlays())
        assertTrue(shows("图片 4×3"))
        click("关闭")
        assertEquals(0, overlays())
        assertFalse(shows("图片 4×3"))
    }

    @Test
    fun anImageShowsItsPreviewTileOnceFetchedAndItsSenderLineShowsTheMember() {
        // An image from the peer shows 加载预览… until 下载 fetches it.
        backend.photo("张三", "山顶.png")
        Screen.settle()
        click("张三")
        assertTrue(shows("加载预览…"))
        click("[图片] 山顶.png", "下载")
        settleLong()
        assertTrue(shows("山顶.png"))
        assertFalse(shows("加载预览…"))
        // Finds the sender's name text whose parent is clickable, which is the sender line, and
        // clicks that parent to open the member.
        val sender = views(root).first { it is TextView && it.text == "张三" && (it.parent as View).isClickable }
        (sender.parent as View).performClick()
        Screen.settle()
        assertTrue(shows("成员：张三"))
    }

    @Test
    fun aVoiceMessagePlaysWithItsWaveformAndProgress() {
        click("张三", "语音", "按住说话", "松开发送")
        settleUntil("播放")
        // the row shows the recorded length (how long the test held the button) until it plays
        assertTrue(screen(), screen().contains("\"0:00 / 0:0"))
        // Playback of the recorded clip runs to 0:03 / 0:03. The waveform canvas must hold
        // MediaViews.BARS values, with highlighting on and its limit at 1f.
        click("播放")
        settleUntil("0:03 / 0:03")
        assertTrue(shows("0:03 / 0:03"))
        val waveform = views(root).filterIsInstance<E0.LayoutNode.CanvasView>().single().draw as BarChartDrawer
        assertEquals(MediaViews.BARS, waveform.values.size)
        assertTrue(waveform.highlightEnabled)
        assertEquals(1f, waveform.highlightLimit)
    }

    @Test
    fun offlineAnUnfetchedPreviewWaitsForTheConnection() {
        pick("远山.png", Start.png())
        // Sets connectionStatus by hand. While offline, the unfetched tile reads 连接恢复后加载预览;
        // CONNECTED brings back 加载预览….
        activity.viewModel().connectionStatus.value = ConnectionState.DISCONNECTED
        Screen.settle()
        assertTrue(shows("连接恢复后加载预览"))
        assertFalse(shows("加载预览…"))
        activity.viewModel().connectionStatus.value = ConnectionState.CONNECTED
        Screen.settle()
        assertTrue(shows("加载预览…"))
    }
}
