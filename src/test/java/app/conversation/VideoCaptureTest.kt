package app.conversation

import android.app.Activity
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

/** The chat's video capture: a clip recorded on the capture screen goes back to the chat and is sent. */
@RunWith(RobolectricTestRunner::class)
class VideoCaptureTest : StartedScreen() {
    private fun peerVideos(): Int {
        val zhang = ImServer.get().userNamed("张三")
        return ImServer.get().history(zhang, ImServer.single(backend.accountUserId().replace("-", ""), zhang), null, 10, BooleanArray(1))
            .count { it.customElem?.description?.startsWith("[video]") == true }
    }

    @Test
    fun aRecordedClipIsSentAsAVideo() {
        click("张三", "+", "录像")
        val started = Start.runStarted(activity)
        val capture = started.get() as VideoCaptureActivity
        val shown = capture.findViewById<android.view.View>(android.R.id.content)
        Screen.click(shown, "切换镜头")
        assertEquals(0, capture.lensFacing)
        Screen.click(shown, "录制")
        assertTrue(Screen.find(shown, "正在录制") != null && Screen.find(shown, "停止") != null)
        Screen.click(shown, "停止")
        assertTrue(capture.isFinishing)
        Start.answer(activity, started)
        assertTrue(screen().contains("[视频] video-"))
        assertEquals(1, peerVideos())
    }

    @Test
    fun closingTheCaptureScreenSendsNothing() {
        click("张三", "+", "录像")
        val started = Start.runStarted(activity)
        val capture = started.get() as VideoCaptureActivity
        val shown = capture.findViewById<android.view.View>(android.R.id.content)
        Screen.click(shown, "录制")
        val file = capture.outputFile!!
        Screen.click(shown, "关闭")
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(capture).resultCode)
        assertFalse(file.exists())
        Start.answer(activity, started)
        assertFalse(screen().contains("[视频]"))
        assertEquals(0, peerVideos())
    }
}
