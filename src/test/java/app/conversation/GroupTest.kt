/*
 * Robolectric tests of the group list and a group's screen: searching the list, renaming a group
 * and posting a check-in, adding and inviting members, the mute card as a non-owner, naming the
 * group after a member, and leaving the group. Actions go out over the backend. Their effect is
 * checked against the messaging core through ImServer, against the view model, and on the screen.
 */
package app.conversation

import app.chat2.ChatViewModel
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import io.openim.android.sdk.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The groups: their screens from the home screen, and managing a group through the backend and the messaging core. */
@RunWith(RobolectricTestRunner::class)
class GroupTest : StartedScreen() {
    private val vm: ChatViewModel get() = activity.viewModel()
    private val group = "70000001"

    /** Waits for what goes out over HTTP on other threads to come back. */
    private fun settleLong() = repeat(8) {
        Thread.sleep(150L)
        Screen.settle()
    }

    private fun im(nickname: String) = ImServer.get().userNamed(nickname)

    /**
     * Member ids are read back from ImServer while acting as the seeded member shown as the
     * group's owner.
     */
    private fun memberIds() = ImServer.get().members(im("张三"), group, 0, 50).map { it.userID }

    @Test
    fun aGroupIsRenamedFromItsScreenOverTheBackendAndACheckInPosted() {
        click("群聊", "周末爬山群")
        settleLong()
        click("改群名")
        Screen.type(root, "周末徒步群", "新群名")
        click("确定")
        settleLong()
        assertEquals("周末徒步群", ImServer.get().groupsInfo(listOf(group)).single().groupName)
        // The new name has to reach the core and the group details the view model holds.
        assertEquals("周末徒步群", vm.groupDetailsDto.value!!.title)
        click("签到")
        settleLong()
        val last = ImServer.get().history(im("林晓"), "sg_$group", null, 1, BooleanArray(1)).last()
        // The check-in is posted as the account's newest group message, a custom message with this
        // extension.
        assertEquals("xindatong-checkin-v1", last.customElem?.extension)
    }

    @Test
    fun aMemberAddedOverTheBackendJoinsTheGroup() {
        click("群聊", "周末爬山群")
        settleLong()
        // The typed account id belongs to the seeded user that the next check looks up by
        // nickname.
        Screen.type(root, "c3d4e5f6-a7b8-4c9d-8e1f-2a3b4c5d6e7f", "成员名称或账号")
        click("添加成员")
        settleLong()
        assertTrue(im("王五") in memberIds())
        // The member count on the screen rises from 3 to 4.
        assertTrue(shows("群成员(4)"))
    }

    @Test
    fun theGroupListIsSearchedAndAGroupsScreenOpensItsChat() {
        click("群聊")
        assertTrue(shows("共 1 个群聊"))
        Screen.type(root, "没有这个", "搜索群聊")
        // A search with no match shows the empty-result text and hides the group.
        assertTrue(shows("没有找到相关群聊"))
        assertFalse(shows("周末爬山群"))
        Screen.type(root, "爬山", "搜索群聊")
        click("周末爬山群")
        settleLong()
        assertTrue(shows("群成员(3)"))
        assertTrue(shows("张三（群主）"))
        assertTrue(shows("群公告：周六改爬百望山，集合时间不变"))
        click("进入群聊")
        settleLong()
        // Entering the chat opens the group's conversation under its "sg_" id.
        assertEquals("sg_$group", vm.openChat.value?.first)
    }

    @Test
    fun theMuteCardShowsTheModeAndTheGroupIsNamedAfterAMember() {
        click("群聊", "周末爬山群")
        settleLong()
        click("全员禁言")
        // As a non-owner, the account sees the current mode and a note that only the owner can set
        // it.
        assertTrue(shows("全员禁言：关闭（群主可设置）"))
        // Naming the group after a member replaces the old group name on the screen.
        click("完成", "用作群名：李四")
        settleLong()
        assertTrue(shows("李四"))
        assertFalse(shows("周末爬山群"))
    }

    @Test
    fun aContactIsInvitedFromTheGroupScreenAndTheAccountLeaves() {
        click("群聊", "周末爬山群")
        settleLong()
        // The invite is typed as the user id ImServer gives for that nickname.
        Screen.type(root, im("王五"), "成员名称或账号")
        click("邀请")
        settleLong()
        assertTrue(shows("群成员(4)"))
        click("退出群聊")
        settleLong()
        // After leaving, the account's id is no longer among the group's members.
        assertFalse(im("林晓") in memberIds())
    }
}
