package app.conversation

import app.chat2.ChatViewModel
import app.theme.ThemeKind
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account jobs from the home screen's entries: the theme. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : StartedScreen() {
    private val vm: ChatViewModel get() = activity.viewModel()

    /** Waits for what goes out on other threads to come back. */
    private fun settleLong() = repeat(8) {
        Thread.sleep(150L)
        Screen.settle()
    }

    @Test
    fun aColourAndTheAutomaticDarkModeApplyToTheScreensColours() {
        click("主题", "绿色", "一直开启")
        settleLong()
        assertTrue(shows("当前颜色：强调 #07C160，卡片 #242528"))
        assertEquals(ThemeKind.COLOR, vm.themeStore.load("app")!!.kind)
        assertEquals("always", activity.app().settings().getString("theme_mode", null))
    }
}
