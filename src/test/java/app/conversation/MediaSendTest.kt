/*
 * Checks that picked files leave the chat through the upload path. A row shows first, the upload
 * runs on other threads, and the peer ends up holding a custom message. pick drives the + panel's
 * 文件 entry, answers the picker with a file and waits about two seconds, after which peerHolds
 * reads the peer's side of the conversation. The last test calls the downscaler on bitmaps
 * directly to pin down its size rule.
 */
package app.conversation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.chat.media.CopyBitmapDownscale
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import io.openim.android.sdk.ImServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** Media sent into a chat: claimed as a row, uploaded through the resumable uploader with its indicator, and sent. */
@RunWith(RobolectricTestRunner::class)
class MediaSendTest : StartedScreen() {
    private fun peerHolds(text: String): Boolean {
        val zhang = ImServer.get().userNamed("张三")
        val peerView = ImServer.get().history(zhang, ImServer.single(ME, zhang), null, 10, BooleanArray(1))
        // Matches custom descriptions only, the form that sent media take in these tests.
        return peerView.any { it.customElem?.description == text }
    }

    /** Answers the open picker with the file, and waits for what goes out on other threads. */
    private fun pick(file: File) {
        click("+", "文件")
        val picker = Shadows.shadowOf(activity).nextStartedActivityForResult.intent
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        repeat(10) {
            Thread.sleep(200L)
            Screen.settle()
        }
    }

    @Test
    fun aPickedImageIsDownscaledUploadedAndSent() {
        val photo = File(activity.cacheDir, "山顶.png")
        // A 2000×1000 PNG, which must come out named 山顶.jpg both on screen and at the peer.
        ImageIO.write(BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", photo)
        click("张三")
        pick(photo)
        assertTrue(shows("[图片] 山顶.jpg"))
        assertTrue(peerHolds("[image] 山顶.jpg"))
        // Once sent, no upload is left in uploads and the outgoing cache directory is empty.
        assertEquals(emptyMap<String, Any>(), activity.viewModel().uploads.value)
        assertEquals(emptyList<String>(), File(activity.cacheDir, "outgoing").list()!!.toList())
    }

    @Test
    fun aFailedUploadIsShownAndRetried() {
        val notes = File(activity.cacheDir, "路线.txt").apply { writeText("北线上山") }
        click("张三")
        // With the backend down, the row still appears with a retry label instead of being
        // dropped.
        backend.outage(true)
        pick(notes)
        assertTrue(shows("上传失败，点击重试"))
        assertTrue(shows("[文件] 路线.txt"))
        backend.outage(false)
        // Once the backend is back, tapping the label retries the upload, and the peer then
        // receives the file.
        click("上传失败，点击重试")
        repeat(10) {
            Thread.sleep(200L)
            Screen.settle()
        }
        assertFalse(shows("上传失败，点击重试"))
        assertTrue(peerHolds("[file] 路线.txt"))
    }

    @Test
    fun imagesAreDownscaledToTheirLongerSide() {
        // The longer side is capped at 1280 with the aspect ratio kept. So 2000×1000 becomes
        // 1280×640, 900×1600 becomes 720×1280, and 800×600 is left as it is.
        fun scaled(width: Int, height: Int) = runBlocking {
            (CopyBitmapDownscale(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), null)
                .l(this, null) as Bitmap).let { it.width to it.height }
        }
        assertEquals(1280 to 640, scaled(2000, 1000))
        assertEquals(720 to 1280, scaled(900, 1600))
        assertEquals(800 to 600, scaled(800, 600))
    }

    private companion object {
        const val ME = "5f3a9c1e7b2d4e609a8f1c3e5a7b9d0f"
    }
}
