/*
 * Robolectric tests that drive the started home screen through visible labels for changing the
 * theme, changing the password, accepting a friend request and watching the network. Each test
 * clicks entries in order, types into fields found by their hints, waits for background replies,
 * then checks the screen text, the view model's state and the stored settings. The network test
 * reports the connection loss itself through the view model and then calls the connectivity
 * callbacks directly.
 */
package app.conversation

import android.net.ConnectivityManager
import app.chat2.ChatViewModel
import app.chat2.ConnectionState
import app.theme.ThemeKind
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The account jobs from the home screen's entries: the theme, the password, a friend request; the network watch. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : StartedScreen() {
    /**
     * Calls activity.viewModel() on every access instead of keeping one reference.
     */
    private val vm: ChatViewModel get() = activity.viewModel()

    /** Waits for what goes out on other threads to come back. */
    private fun settleLong() = repeat(8) {
        // Eight rounds of a 150 ms sleep, each followed by a settle, allow about 1.2 s for replies
        // from other threads, and a reply that lands during a wait is handled before the next
        // round.
        Thread.sleep(150L)
        Screen.settle()
    }

    @Test
    fun aColourAndTheAutomaticDarkModeApplyToTheScreensColours() {
        // click takes its labels in order: the account tab, the theme entry, the green colour,
        // then the always-on dark mode.
        click("我", "主题", "绿色", "一直开启")
        settleLong()
        // The expected line pairs the accent colour with the card colour, so the colour choice and
        // the dark mode have to show together.
        assertTrue(shows("当前颜色：强调 #07C160，卡片 #242528"))
        // The !! turns a missing theme entry under the key "app" into a failure before the kind is
        // compared.
        assertEquals(ThemeKind.COLOR, vm.themeStore.load("app")!!.kind)
        assertEquals("always", activity.app().settings().getString("theme_mode", null))
    }

    /**
     * Every call types into the same three fields, so each check in the rules test starts from the
     * text the call before it left there.
     */
    private fun typePasswords(old: String, new: String, repeat: String) {
        Screen.type(root, old, "原密码")
        Screen.type(root, new, "新密码")
        Screen.type(root, repeat, "再次输入新密码")
        click("提交")
    }

    @Test
    fun thePasswordIsChangedOverTheBackendAfterTheConfirmation() {
        click("我", "修改密码")
        typePasswords("123456", "abcdefgh", "abcdefgh")
        // Input that passes the rules only opens a confirmation, and nothing is sent until the
        // confirm button is clicked.
        assertTrue(shows("确认修改密码并退出其他所有设备？本机保持登录。"))
        click("确认")
        settleLong()
        assertTrue(shows("密码已修改，其他设备已退出"))
        // After the change, neither the new password nor the old one may appear anywhere in the
        // screen text.
        assertFalse(screen().contains("abcdefgh") || screen().contains("123456"))
    }

    @Test
    fun thePasswordRulesAWrongOldPasswordAndTheBackStep() {
        click("我", "修改密码")
        // An old password of a single space counts as empty.
        typePasswords(" ", "abcdefgh", "abcdefgh")
        assertTrue(shows("请输入原密码"))
        typePasswords("123456", "abc", "abc")
        assertTrue(shows("新密码至少 8 个字符，最多 72 个 UTF-8 字节"))
        // Each of the 25 characters takes 3 bytes in UTF-8, so 25 characters make 75 bytes. That
        // is over the 72-byte limit even though the length passes the 8-character minimum, and the
        // same message is shown.
        typePasswords("123456", "密".repeat(25), "密".repeat(25))
        assertTrue(shows("新密码至少 8 个字符，最多 72 个 UTF-8 字节"))
        typePasswords("12345678", "12345678", "12345678")
        assertTrue(shows("新密码不能与原密码相同"))
        typePasswords("123456", "abcdefgh", "abcdefgi")
        assertTrue(shows("两次输入的新密码不一致"))
        // This input passes every local rule, so only the backend can refuse the wrong old
        // password, and its error code is shown as it comes back.
        typePasswords("654321", "abcdefgh", "abcdefgh")
        click("确认")
        settleLong()
        assertTrue(screen().contains("wrong_password"))
        click("返回")
        assertTrue(shows("主题"))
    }

    @Test
    fun anAcceptedFriendRequestOpensTheChatWithTheNewFriend() {
        click("我", "新的朋友")
        settleLong()
        // With the backend down, the accept has to fail, and the view model's error message has to
        // appear on the screen.
        backend.outage(true)
        click("接受")
        settleLong()
        val error = vm.errorMessage.value!!
        assertTrue(shows(error))
        backend.outage(false)
        // Reopening the list has to clear that error.
        click("返回", "新的朋友")
        settleLong()
        assertFalse(shows(error))
        click("接受")
        settleLong()
        // The second part of openChat holds the new friend's nickname.
        assertEquals("王五", vm.openChat.value?.second)
        assertTrue(shows("我们已经是好友了，开始聊天吧"))
        assertTrue(vm.friends.value.any { it.nickname == "王五" })
    }

    @Test
    fun aNetworkBackAfterALossSignsInAgainAndTheWatchStopsWithTheActivity() {
        val manager = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        Thread.sleep(2_100L)
        // the messaging service reports the lost connection
        vm.connectionStatus.value = ConnectionState.DISCONNECTED
        Screen.settle()
        assertTrue(shows("未连接"))
        val network = ShadowNetwork.newInstance(1)
        // Every registered callback gets a loss of the same network and then its return. The view
        // model has to sign in again until the connected label shows.
        manager.networkCallbacks.forEach { it.onLost(network) }
        manager.networkCallbacks.forEach { it.onAvailable(network) }
        settleLong()
        assertTrue(shows("已连接"))
        vm.stopWatchingNetwork()
        // Stopping the watch has to unregister every callback from the connectivity manager.
        assertTrue(manager.networkCallbacks.isEmpty())
    }
}
