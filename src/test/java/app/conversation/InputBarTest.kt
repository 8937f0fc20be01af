/*
 * Drives the chat screen's input bar under Robolectric and checks two things: what the screen
 * shows, and what reaches the in-process ImServer. Each test opens a chat by clicking its row. It
 * then acts through click, Screen.type or the view model, and calls Screen.settle (or settleLong
 * for uploads) before asserting. field reads the text box back from the Screen.text dump.
 * peerHolds looks at the peer's own side of the one-to-one conversation, so a passing send shows
 * delivery and not only a local row.
 */
package app.conversation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import emoji.picker.EmojiListKt
import io.openim.android.sdk.ImServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** The chat screen's input bar: what is typed, recorded, picked and mentioned goes out through the messaging core. */
@RunWith(RobolectricTestRunner::class)
class InputBarTest : StartedScreen() {
    /**
     * Takes the text of the first EditText entry in the dump, so EditText "ab" [ gives ab. The !!
     * throws when no text box is shown, and only the first box is ever read.
     */
    private fun field() = Regex("EditText \"([^\"]*)\" \\[").find(Screen.text(root))!!.groupValues[1]

    private fun peerHolds(text: String): Boolean {
        val zhang = ImServer.get().userNamed("张三")
        // Reads the peer's latest ten messages in its conversation with ME.
        val peerView = ImServer.get().history(zhang, ImServer.single(ME, zhang), null, 10, BooleanArray(1))
        // A message matches on either plain text content or a custom element's description, which
        // is where the file sends in these tests land.
        return peerView.any { it.textElem?.content == text || it.customElem?.description == text }
    }

    /** Waits for what goes out on other threads (an upload) to come back to the screen. */
    private fun settleLong() = repeat(10) {
        // Ten rounds of 200 ms give work on other threads about two seconds to post back, with a
        // settle after each round.
        Thread.sleep(200L)
        Screen.settle()
    }

    /**
     * Sending clears the box. Back on the list, the text is still visible there.
     */
    @Test
    fun typedTextIsSentIntoTheListAndThePeerHoldsIt() {
        click("张三")
        Screen.type(root, "你好，在吗")
        click("发送")
        assertTrue(shows("你好，在吗"))
        assertEquals("", field())
        assertTrue(peerHolds("你好，在吗"))
        click("返回")
        assertTrue(shows("你好，在吗"))
    }

    /**
     * Calls sendDraft directly with only spaces, and the count of shown messages must not change.
     */
    @Test
    fun blankTextSendsNothing() {
        click("张三")
        val before = activity.viewModel().shownMessages.value.size
        activity.viewModel().sendDraft("   ")
        Screen.settle()
        assertEquals(before, activity.viewModel().shownMessages.value.size)
    }

    /**
     * The voice button swaps the box for a hold button, whose label turns from 按住说话 to 松开发送 while
     * held. The sent row reads [语音] voice-…, and 键盘 brings back an empty box.
     */
    @Test
    fun aHeldVoiceButtonRecordsAndSendsAVoiceMessage() {
        click("张三", "语音")
        assertTrue(shows("按住说话"))
        click("按住说话")
        assertTrue(shows("松开发送"))
        click("松开发送")
        assertTrue(Screen.text(root).contains("[语音] voice-"))
        click("键盘")
        assertEquals("", field())
    }

    /**
     * With the microphone not granted, 语音通话 shows why. Its button then opens the app's details
     * page in system settings, addressed as package:<packageName>.
     */
    @Test
    fun aRefusedMicrophoneShowsWhyAndOpensTheAppSettings() {
        click("张三", "+", "语音通话")
        assertTrue(shows("没有麦克风权限，可在系统设置中打开"))
        click("去设置打开麦克风")
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + activity.packageName, started.dataString)
    }

    /**
     * Opening the emoji panel hides the + panel's 文件 entry, and 收起表情 closes the emoji panel again.
     */
    @Test
    fun thePanelsOpenAndCloseInTurn() {
        click("张三", "+")
        assertTrue(shows("文件") && shows("拍摄") && shows("语音通话"))
        click("表情")
        assertFalse(shows("文件"))
        assertTrue(shows("全部表情"))
        click("收起表情")
        assertFalse(shows("全部表情"))
    }

    @Test
    fun aPickedEmojiGoesInAtTheCaretAndIsSavedAsRecent() {
        click("张三")
        Screen.type(root, "ab")
        // Puts the caret between a and b, so the picked emoji lands there and the box reads a😂b.
        activity.viewModel().draftEditor().select(1, 1)
        click("表情", "😂")
        assertEquals("a😂b", field())
        assertTrue(shows("最近使用"))
        // Recent emojis are stored as one string under recent_emoji in the xindatong_composer
        // preferences.
        val saved = activity.getSharedPreferences("xindatong_composer", 0).getString("recent_emoji", null)
        assertEquals("😂", saved)
        // One press of 删除 removes the whole emoji, a surrogate pair of two chars, and leaves ab
        // rather than half a character.
        click("删除")
        assertEquals("ab", field())
        click("发送")
        assertTrue(peerHolds("ab"))
    }

    @Test
    fun recentEmojisKeepTheLatestFirstAndOnlyEight() {
        click("张三", "表情")
        // Nine picks followed by a repeat of 😀 must leave exactly eight entries, split on
        // SEPARATOR. They run newest first, with 😀 at the front once.
        EmojiListKt.EMOJIS.take(9).forEach { click(it) }
        click("😀")
        val recent = activity.getSharedPreferences("xindatong_composer", 0).getString("recent_emoji", null)!!
            .split(EmojiListKt.SEPARATOR)
        assertEquals(listOf("😀", "😉", "😆", "😅", "😄", "😃", "🤣", "😂"), recent)
    }

    /**
     * In the group, typing @ opens the member picker. A pick fills the box with @ plus the name
     * plus a space and shows a chip. Sending clears the chip, and 取消@ closes the picker but keeps
     * the typed @.
     */
    @Test
    fun aMentionIsPickedOrCancelled() {
        click("周末爬山群")
        Screen.type(root, "@")
        click("@李四")
        assertEquals("@李四 ", field())
        assertTrue(shows("已@：李四"))
        click("发送")
        assertFalse(shows("已@：李四"))
        Screen.type(root, "@")
        assertTrue(shows("@所有人"))
        click("取消@")
        assertFalse(shows("@所有人"))
        assertEquals("@", field())
    }

    @Test
    fun aPickedFileIsUploadedAndSent() {
        click("张三", "+", "文件")
        val picker = Shadows.shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals(listOf("*/*"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        val file = File(activity.cacheDir, "笔记.txt").apply { writeText("带上水和外套") }
        // Answers the picker as if the cached file had been chosen.
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settleLong()
        assertTrue(shows("[文件] 笔记.txt"))
        // The peer receives the English label [file] in the custom description, while the screen
        // shows [文件].
        assertTrue(peerHolds("[file] 笔记.txt"))
        // Once the file is sent, the picked directory under cacheDir must be empty.
        assertEquals(emptyList<String>(), File(activity.cacheDir, "picked").list()!!.toList())
    }

    /**
     * A typed draft survives a visit to another chat, and that other chat shows an empty box.
     */
    @Test
    fun theDraftIsKeptPerConversation() {
        click("张三")
        Screen.type(root, "草稿一句")
        click("返回", "周末爬山群")
        assertEquals("", field())
        click("返回", "张三")
        assertEquals("草稿一句", field())
    }

    @Test
    fun aFailedSendIsShownAndRetried() {
        click("周末爬山群")
        Screen.type(root, "出发啦")
        // Takes the user out of group 70000001, so the next send there fails and shows a failure
        // row.
        ImServer.get().quit(ImServer.get().userNamed("林晓"), "70000001")
        click("发送")
        assertTrue(shows("发送失败：出发啦"))
        // Inviting the user back lets 重试 resend the message: the failure row goes and the text
        // shows.
        ImServer.get().invite(ImServer.get().userNamed("张三"), "70000001", listOf(ImServer.get().userNamed("林晓")))
        click("重试")
        assertFalse(shows("发送失败：出发啦"))
        assertTrue(shows("出发啦"))
    }

    @Test
    fun aMemberWhoLeftTheGroupOnlyReadsIt() {
        ImServer.get().quit(ImServer.get().userNamed("林晓"), "70000001")
        Screen.settle()
        click("周末爬山群")
        assertTrue(shows("你已不在这个群聊中，只能查看消息"))
        // No empty EditText in the dump means no input box is offered.
        assertFalse(Screen.text(root).contains("EditText \"\" ["))
    }

    private companion object {
        /**
         * The other party of the peer's one-to-one conversation, given as a hyphen-free user id to
         * ImServer.single.
         */
        const val ME = "5f3a9c1e7b2d4e609a8f1c3e5a7b9d0f"
    }
}
