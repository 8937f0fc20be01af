package app.conversation

import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A group's notices on its screen: the notice card from the group's details, and the notices it opens. */
@RunWith(RobolectricTestRunner::class)
class GroupNoticeTest : StartedScreen() {
    /** Waits for what goes out over HTTP on other threads to come back. */
    private fun settleLong() = repeat(8) {
        Thread.sleep(150L)
        Screen.settle()
    }

    @Test
    fun theGroupsNoticeCardOpensItsNotices() {
        click("群聊", "周末爬山群")
        settleLong()
        assertTrue(shows("周六改爬百望山，集合时间不变"))
        assertTrue(shows("共 2 条"))
        click("查看公告")
        assertTrue(screen().contains("公告：周六改爬百望山，集合时间不变（"))
        click("关闭公告")
        assertFalse(shows("关闭公告"))
    }

    @Test
    fun aBlankNoticeIsNotShown() {
        backend.announce("张三", "   ")
        click("群聊", "周末爬山群")
        settleLong()
        assertFalse(shows("查看公告"))
        assertFalse(screen().contains("新群公告"))
    }
}
