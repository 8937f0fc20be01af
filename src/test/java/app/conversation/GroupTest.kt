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

    private fun memberIds() = ImServer.get().members(im("张三"), group, 0, 50).map { it.userID }

    @Test
    fun aGroupIsRenamedOverTheBackendAndItsDetailsRead() {
        vm.renameGroupOnServer(group, "周末徒步群")
        settleLong()
        assertEquals("周末徒步群", ImServer.get().groupsInfo(listOf(group)).single().groupName)
        vm.groupDetails(group)
        settleLong()
        assertEquals("周末徒步群", vm.groupDetailsDto.value!!.title)
    }

    @Test
    fun aMemberAddedOverTheBackendJoinsTheGroup() {
        vm.addGroupMember(group, "c3d4e5f6-a7b8-4c9d-8e1f-2a3b4c5d6e7f")
        settleLong()
        assertTrue(im("王五") in memberIds())
    }

    @Test
    fun onlyTheOwnerRemovesAMemberAndTheAccountQuits() {
        vm.removeMember(group, im("李四"))
        settleLong()
        assertTrue(im("李四") in memberIds())
        assertTrue(vm.errorMessage.value != null)
        vm.quitGroup(group)
        settleLong()
        assertFalse(im("林晓") in memberIds())
        assertTrue(shows("已退出群聊"))
    }

    @Test
    fun aGroupChatIsOpenedAndACheckInPosted() {
        vm.openGroupChat(group)
        settleLong()
        assertEquals("sg_$group", vm.openChat.value?.first)
        vm.sendCheckIn(group)
        settleLong()
        val last = ImServer.get().history(im("林晓"), "sg_$group", null, 1, BooleanArray(1)).last()
        assertEquals("xindatong-checkin-v1", last.customElem?.extension)
    }
}
