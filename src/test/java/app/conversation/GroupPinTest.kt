/*
 * Robolectric tests of a group's pin board over the groups backend: pinning and unpinning a
 * message, saving a new pinned order as the owner, opening a group from a group notification, and
 * what happens once the account has left the group or the group is gone. Each pin or unpin is a
 * click followed by a long settle. The revision of the board the view model holds is compared
 * after each change. The backend's state is changed through ImServer between steps.
 */
package app.conversation

import app.chat2.ChatViewModel
import app.data.PinBoard
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import io.openim.android.sdk.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A group's pin board and pinned order, and opening a group or a group notification over the groups backend. */
@RunWith(RobolectricTestRunner::class)
class GroupPinTest : StartedScreen() {
    private val vm: ChatViewModel get() = activity.viewModel()
    /**
     * The plain group id, without the "sg_" prefix the chat conversation uses.
     */
    private val group = "70000001"
    private val meet = "周六早上八点山脚集合"
    private val water = "收到，我带水"

    private fun settleLong() = repeat(8) {
        Thread.sleep(150L)
        Screen.settle()
    }

    private fun im(nickname: String) = ImServer.get().userNamed(nickname)

    private fun openGroup() {
        click("群聊", "周末爬山群")
        settleLong()
    }

    private fun pin(text: String) {
        // Pinning clicks the pin button, labelled "置顶：" followed by the message text, then waits
        // for the backend.
        click("置顶：$text")
        settleLong()
    }

    @Test
    fun openingAGroupShowsItsPinnedMark() {
        openGroup()
        // The list entry shows the group as pinned, along with its member count of 3.
        assertTrue(shows("已置顶 · 3 人"))
    }

    @Test
    fun aMessageIsPinnedOnTheGroupsBoardAndUnpinned() {
        openGroup()
        pin(meet)
        assertTrue(shows("置顶消息（1）"))
        // The first pin gives the group's board revision 1.
        assertEquals(1L, vm.pinBoards().state.value.pins[group]!!.revision)
        click("取消置顶：$meet")
        settleLong()
        assertTrue(shows("置顶消息（0）"))
        // After unpinning, the message's pin button is offered again.
        assertTrue(shows("置顶：$meet"))
    }

    @Test
    fun theOwnerSavesThePinnedOrderAndTheDialogCloses() {
        // Ownership moves to the account first, so the reorder dialog is available.
        ImServer.get().transfer(im("张三"), group, im("林晓"))
        openGroup()
        pin(water)
        pin(meet)
        click("调整置顶顺序", "上移：$meet", "保存顺序")
        settleLong()
        // Saving the order closes the dialog, so its move-up buttons are gone.
        assertFalse(shows("上移：$meet"))
        val text = screen()
        assertTrue(text.indexOf("取消置顶：$meet") < text.indexOf("取消置顶：$water"))
        // Revision 3 counts the two pins and the one saved reorder.
        assertEquals(3L, vm.pinBoards().state.value.pins[group]!!.revision)
    }

    @Test
    fun aNotificationEntersItsGroup() {
        click("群聊", "群通知：周末爬山群")
        settleLong()
        assertEquals(group, vm.openGroupId())
        assertTrue(shows("进入群聊"))
    }

    /** openGroupTask and openNotificationTask: a group left is unpinned with its error; its notification is kept, not entered. */
    @Test
    fun aGroupLeftIsUnpinnedAndItsNotificationNotEntered() {
        click("群聊")
        settleLong()
        ImServer.get().quit(im("林晓"), group)
        click("群通知：周末爬山群")
        settleLong()
        assertTrue(shows("当前不可进入此群，保留通知仍可查看。"))
        assertNull(vm.openGroupId())
        vm.openGroupFromBackend(group)
        settleLong()
        assertFalse(group in vm.groupsViewModel.state.value.pinnedGroupIds)
        assertEquals("group_membership_required", vm.errorMessage.value)
    }

    /** FavoriteActionCoroutine 0: a stale board is refreshed from the server; a group that is gone has its pins dropped. */
    @Test
    fun aStaleBoardIsRefreshedAndAGoneGroupsPinsDropped() {
        openGroup()
        pin(meet)
        // An empty board is committed locally, so the next pin no longer matches the server's
        // board.
        vm.pinBoards().commit(group, PinBoard(group))
        pin(water)
        assertEquals("revision_conflict", vm.errorMessage.value)
        assertEquals(1L, vm.pinBoards().state.value.pins[group]!!.revision)
        // After the conflict, the board is back at revision 1 with the first pin shown again.
        assertTrue(shows("取消置顶：$meet"))
        ImServer.get().dismiss(im("张三"), group)
        pin(water)
        assertEquals("group_not_found", vm.errorMessage.value)
        // Once the group is dismissed, the next pin fails, and the board for that group is removed
        // from the state.
        assertNull(vm.pinBoards().state.value.pins[group])
        assertTrue(shows("置顶消息（0）"))
        click("返回")
        // Going back clears the error, and its code is no longer on the screen.
        assertNull(vm.errorMessage.value)
        assertFalse(screen().contains("group_not_found"))
    }
}
