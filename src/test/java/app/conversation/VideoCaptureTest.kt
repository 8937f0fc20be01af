/*
 * Checks the video path from a chat. The + panel's 录像 starts VideoCaptureActivity, the test drives
 * it through its own content view, and Start.answer hands its result back to the chat. A stopped
 * recording must show as a [视频] row and reach the peer once. Closing the capture screen instead
 * cancels, deletes its output file and sends nothing.
 */
package app.conversation

import android.app.Activity
import android.view.View
import com.xindatong.android.Screen
import com.xindatong.android.Start
import com.xindatong.android.StartedScreen
import com.xindatong.android.VideoCaptureActivity
import io.openim.android.sdk.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController

/** The chat's video capture: a clip recorded on the capture screen goes back to the chat and is sent. */
@RunWith(RobolectricTestRunner::class)
class VideoCaptureTest : StartedScreen() {
    private fun peerVideos(): Int {
        val zhang = ImServer.get().userNamed("张三")
        // Counts the peer's custom messages that start with [video]. The conversation is built
        // from the account user id with its hyphens removed.
        return ImServer.get().history(zhang, ImServer.single(backend.accountUserId().replace("-", ""), zhang), null, 10, BooleanArray(1))
            .count { it.customElem?.description?.startsWith("[video]") == true }
    }

    /** Opens the capture screen from 张三's chat ("+", 录像) and starts a recording there. */
    private fun record(switchLens: Boolean): ActivityController<out Activity> {
        click("张三", "+", "录像")
        // Runs the activity that the chat just started, so its buttons can be pressed.
        val started = Start.runStarted(activity)
        val shown = started.get().findViewById<View>(android.R.id.content)
        if (switchLens) Screen.click(shown, "切换镜头")
        Screen.click(shown, "录制")
        return started
    }

    @Test
    fun aRecordedClipIsSentAsAVideo() {
        val started = record(true)
        val capture = started.get() as VideoCaptureActivity
        val shown = capture.findViewById<View>(android.R.id.content)
        // After one lens switch, lensFacing is 0.
        assertEquals(0, capture.lensFacing)
        assertTrue(Screen.find(shown, "正在录制") != null && Screen.find(shown, "停止") != null)
        Screen.click(shown, "停止")
        assertTrue(capture.isFinishing)
        // 停止 finishes the capture activity. Start.answer then passes its result to the chat, where
        // the clip is sent.
        Start.answer(activity, started)
        assertTrue(screen().contains("[视频] video-"))
        assertEquals(1, peerVideos())
    }

    @Test
    fun closingTheCaptureScreenSendsNothing() {
        val started = record(false)
        val capture = started.get() as VideoCaptureActivity
        val file = capture.outputFile!!
        Screen.click(capture.findViewById(android.R.id.content), "关闭")
        // Closing yields RESULT_CANCELED and removes the output file before the result reaches the
        // chat.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(capture).resultCode)
        assertFalse(file.exists())
        Start.answer(activity, started)
        assertFalse(screen().contains("[视频]"))
        assertEquals(0, peerVideos())
    }
}
