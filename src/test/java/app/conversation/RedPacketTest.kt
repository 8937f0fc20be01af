/*
 * Covers red packets from sending and claiming in chats through to the wallet's balance, requests
 * and PIN. The backend fixture starts the wallet at 10000, shown as ¥100.00, so balances here are
 * in hundredths of a yuan. Most tests act through the screen and wait with settleLong for the HTTP
 * round trip. The refund test instead calls sendRedPacket on the main thread through awaitMain and
 * inspects the error it throws. vm reads the view model from the activity afresh at each use.
 */
package app.conversation

import app.chat2.AccountGuard
import app.chat2.ChatViewModel
import app.chat2.clientFor
import app.chat2.sendRedPacket
import app.chat2.updateStatusCache
import app.openim.session.MessageChannel
import app.openim.session.SessionRef
import app.sync.RedPacketInfo
import app.sync.RedPacketStatusInfo
import app.wallet.RedPacketException
import com.xindatong.android.Screen
import com.xindatong.android.StartedScreen
import com.xindatong.android.awaitMain
import io.openim.android.sdk.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Red packets in the chat and the wallet, as the start reaches them. */
@RunWith(RobolectricTestRunner::class)
class RedPacketTest : StartedScreen() {
    private val vm: ChatViewModel get() = activity.viewModel()

    private fun balance() = vm.walletSummary.value?.balance

    /** Waits for what goes out over HTTP on other threads to come back to the screen. */
    private fun settleLong() = repeat(10) {
        // Ten 150 ms rounds, about 1.5 seconds.
        Thread.sleep(150L)
        Screen.settle()
    }

    /**
     * Opens a chat's red packet form, types the amount and submits it.
     */
    private fun sendFromForm(chat: String, amount: String) {
        click(chat, "+", "红包")
        settleLong()
        Screen.type(root, amount)
        click("塞钱进红包")
        settleLong()
    }

    @Test
    fun theFormStartsFromItsDefaultsAndKeepsOnlyAnAmount() {
        click("张三", "+", "红包")
        assertTrue(shows("红包金额"))
        // The form opens with an amount of 1 and the default greeting already in its box.
        assertTrue(screen().contains("EditText \"1\""))
        assertTrue(screen().contains("EditText \"恭喜发财，大吉大利\" hint \"祝福语\""))
        // 1.234 is not taken, and the amount stays at 1.
        Screen.type(root, "1.234")
        assertEquals("1", vm.redPacketAmount.value)
        // In the group, the form reads 总金额, and its type toggle turns the random packet into
        // equal.
        click("返回", "周末爬山群", "+", "红包")
        assertTrue(shows("总金额"))
        click("拼手气红包（点此改为普通红包）")
        assertEquals("equal", vm.redPacketType.value)
    }

    @Test
    fun aSentRedPacketShowsInTheChatAndIsPaidFromTheWallet() {
        // Sending 2.50 takes 250 off the balance, so 10000 becomes 9750.
        sendFromForm("张三", "2.50")
        assertTrue(shows("[红包] 恭喜发财，大吉大利"))
        assertEquals(9750L, balance())
        click("[红包] 恭喜发财，大吉大利")
        settleLong()
        assertTrue(screen().contains("红包：[红包] 恭喜发财，大吉大利 · 等待领取"))
        // After the peer claims the packet, reopening it reads 已领完.
        backend.claim("张三")
        click("返回", "张三", "[红包] 恭喜发财，大吉大利")
        settleLong()
        assertTrue(screen().contains(" · 已领完"))
    }

    @Test
    fun anAmountThatIsNotPositiveSendsNothing() {
        // An empty amount is refused with a message, and the balance stays at 10000.
        sendFromForm("张三", "")
        assertTrue(shows("请输入正确的金额"))
        assertEquals(10000L, balance())
    }

    @Test
    fun aPacketOverTheBalanceIsRefusedWithoutPaying() {
        // 150 would be 15000, over the 10000 balance, so it is refused and nothing is paid.
        sendFromForm("张三", "150")
        assertTrue(shows("红包金额超出限额或余额不足"))
        assertEquals(10000L, balance())
    }

    @Test
    fun aPacketWhoseMessageCannotGoOutIsRefunded() {
        click("张三")
        val account = vm.activeLoginAccount!!
        val client = vm.remoteSource.clientFor(account.accountId).getOrThrow()
        val chat = vm.conversationsFlow.value.first { it.name == "张三" }
        // sendRedPacket is given a MessageChannel for a session other than the chat's own, so its
        // message cannot go out. The call fails with red_packet_cancelled, the balance is back at
        // 10000, and AccountGuard still passes for the same account and generation.
        val refused = runCatching {
            awaitMain {
                client.sendRedPacket("random", chat.id, 7L, 300, "祝福", "祝福", chat.id, vm, account, vm.generation,
                    MessageChannel(SessionRef("someone-else")), vm.channelOf(chat))
            }
        }.exceptionOrNull()
        assertEquals("red_packet_cancelled", (refused as RedPacketException).code)
        assertEquals(10000L, awaitMain { client.loadWalletAccount().getOrThrow().balance })
        assertTrue(AccountGuard(vm, account, vm.generation)())
    }

    @Test
    fun aRedPacketFromAPeerIsClaimedIntoTheWallet() {
        // A packet of 300 from the peer, once claimed, raises the balance to 10300 and reads 领到
        // ¥3.00.
        backend.redPacket("张三", 300)
        Screen.settle()
        click("张三", "[红包] 张三的红包")
        settleLong()
        click("领取")
        settleLong()
        assertTrue(screen().contains(" · 已领取 · 领到 ¥3.00"))
        assertEquals(10300L, balance())
    }

    @Test
    fun theStatusesOfRedPacketsInViewAreKeptAndTransientOnesAreNot() {
        backend.redPacket("张三", 100)
        Screen.settle()
        click("张三")
        settleLong()
        val me = vm.currentUserId.value!!
        // Statuses are keyed as <userId>:<packet id>, and the packet in view is stored as 可领取.
        assertTrue(vm.redPacketStatuses.value.entries.any { it.key.startsWith("$me:") && it.value == "可领取" })
        val info = RedPacketStatusInfo(RedPacketInfo("rp-x", "someone"), "available")
        // An update passed a session id other than vm.sessionId leaves no entry for rp-x.
        vm.updateStatusCache(me, info, vm.sessionId + 1)
        assertFalse(vm.redPacketStatuses.value.containsKey("$me:rp-x"))
    }

    @Test
    fun theWalletLoadsAppliesAndLooksAtAnApplication() {
        click("钱包")
        settleLong()
        assertTrue(shows("余额：¥100.00"))
        click("提现")
        settleLong()
        // Withdrawing before an address is bound shows the code withdrawal_address_missing as it
        // is.
        assertTrue(screen().contains("withdrawal_address_missing"))
        click("充值")
        settleLong()
        assertTrue(shows("充值申请已提交"))
        // A top-up request also opens a support conversation for it.
        assertTrue(screen().contains("客服会话：充值申请 "))
        val request = vm.walletRequests.value.first()
        click("查询：" + request.id)
        // Waits 3.5 s before settling so the status query has come back.
        Thread.sleep(3500L)
        Screen.settle()
        assertTrue(shows("申请 ${request.id} 正在处理"))
    }

    @Test
    fun theWithdrawalAddressIsBoundBehindThePin() {
        click("钱包")
        settleLong()
        Screen.type(root, "bank-6222")
        click("绑定提现地址")
        "12345".forEach { click(it.toString()) }
        // 12345, a backspace, then 5 and 0 enter 123450, a wrong PIN. The screen must show the
        // readable message and not the raw pin_invalid code.
        click("⌫", "5", "0")
        settleLong()
        assertTrue(shows("支付密码错误，请重新输入") && !screen().contains("pin_invalid"))
        "123456".forEach { click(it.toString()) }
        settleLong()
        assertTrue(shows("提现地址已绑定：bank-6222"))
        click("提现")
        settleLong()
        assertTrue(shows("提现申请已提交"))
    }

    @Test
    fun openingTheFormReadsTheGroupsStates() {
        click("周末爬山群", "+", "红包")
        settleLong()
        // Opening the form in group 70000001 loads its red packet state, open here, and the
        // contact names keyed by user ID, with a non-contact left out.
        assertEquals("open", vm.groupRedPacketStates.value["70000001"])
        assertTrue(vm.contactNames.value.containsValue("张三"))
        assertTrue(ImServer.get().userNamed("张三") in vm.contactNames.value)
        assertFalse(vm.contactNames.value.containsValue("王五"))
    }
}
