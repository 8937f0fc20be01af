/*
 * Robolectric tests of the group screen's settings: the owner's scheduled mute for the whole
 * group, muting and unmuting one member, and the account's nickname in the group. Ownership is
 * handed to the account through ImServer before the owner-only screens are opened. Whether a
 * member can send is then checked by sending as that member straight to ImServer.
 */
package app.conversation

import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import io.openim.android.sdk.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The group screen's settings: the group's mute mode, a member's mute and the account's nickname. */
@RunWith(RobolectricTestRunner::class)
class GroupSettingsTest : StartedScreen() {
    private val group = "70000001"

    private fun settleLong() = repeat(8) {
        Thread.sleep(150L)
        Screen.settle()
    }

    private fun im(nickname: String) = ImServer.get().userNamed(nickname)

    /** 张三 hands the group to the account, whose group screen is then opened. */
    private fun openAsOwner() {
        ImServer.get().transfer(im("张三"), group, im("林晓"))
        click("群聊", "周末爬山群")
        settleLong()
    }

    /**
     * Sends a text as the given member. It returns the exception that was thrown, or null when the
     * send went through.
     */
    private fun sendAs(nickname: String) =
        runCatching { ImServer.get().send(im(nickname), ImServer.text("在吗"), null, group) }.exceptionOrNull()

    @Test
    fun theOwnerSetsTheGroupsMuteMode() {
        openAsOwner()
        click("全员禁言", "○ 定时开启", "开始时间")
        // An hour of 25 is refused, so the confirm button stays hidden until a valid time is
        // typed.
        Screen.type(root, "25:00", "时:分")
        assertFalse(shows("确定"))
        Screen.type(root, "21:30", "时:分")
        click("确定", "保存")
        settleLong()
        // Only the start time was typed. The end time shown, 07:00 the next day, comes from the
        // screen itself.
        assertTrue(shows("全员禁言：定时开启 21:30～次日07:00"))
        click("完成")
        // Finishing closes the mute card, so its options are no longer shown.
        assertFalse(shows("● 定时开启"))
    }

    @Test
    fun theOwnerMutesAMemberWhoThenCannotSendInTheGroup() {
        // A mute set elsewhere shows as the group's member list holds it.
        ImServer.get().muteMember(im("张三"), group, im("李四"), 600L)
        openAsOwner()
        click("禁言成员")
        assertTrue(shows("李四（禁言中）"))
        click("解除禁言：李四")
        settleLong()
        assertFalse(shows("李四（禁言中）"))
        click("禁言10分钟：李四")
        settleLong()
        assertTrue(shows("李四（禁言中）"))
        // While muted, the member's send fails with an ImError whose code is 1302.
        assertEquals(1302, (sendAs("李四") as ImServer.ImError).code)
        click("解除禁言：李四")
        settleLong()
        assertFalse(shows("李四（禁言中）"))
        // After the mute is lifted, the same send goes through and returns null.
        assertEquals(null, sendAs("李四"))
    }

    @Test
    fun theNicknameIsSavedFromTheGroupScreenButNotBlank() {
        click("群聊", "周末爬山群")
        settleLong()
        // Two spaces count as blank, and the backend's English error is shown as it comes back.
        Screen.type(root, "  ", "我的昵称")
        click("保存昵称")
        settleLong()
        assertTrue(shows("nickname must not be blank"))
        // The padded nickname is trimmed, as the confirmation shows.
        Screen.type(root, " 晓晓 ", "我的昵称")
        click("保存昵称")
        settleLong()
        assertTrue(shows("昵称已改为“晓晓”"))
        assertTrue(shows("晓晓"))
    }
}
