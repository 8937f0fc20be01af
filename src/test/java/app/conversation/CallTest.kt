/*
 * Robolectric tests of calls as the started screen shows them: a call placed from a chat,
 * answered, dropped and rejoined when the network returns, then hung up; an incoming call answered
 * or declined; a call back; and a missed video call. Each step is followed by Start.calls() before
 * the screen or the call state is checked. The last test also builds its own CallController and
 * runs FavoriteActionCoroutine against it, to check when a dropped call is joined again.
 */
package app.conversation

import app.call.ActiveCall
import app.call.CallController
import app.call.CallEvent
import app.call.CallSession
import app.call.CallStatus
import app.chat.FavoriteActionCoroutine
import app.chat2.ChatViewModel
import app.model.CallCredentials
import com.xindatong.android.Start
import com.xindatong.android.StartedScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Calls as the start reaches them: placed from a chat, answered by a peer or by the account, rejoined, recorded. */
@RunWith(RobolectricTestRunner::class)
class CallTest : StartedScreen() {
    private val vm: ChatViewModel get() = activity.viewModel()

    @Test
    fun aCallPlacedFromTheChatIsAnsweredRejoinedAndRecorded() {
        click("张三", "+", "语音通话")
        // The first attempt has no microphone permission and shows the hint. The call goes out
        // only after Start.allow grants it.
        assertTrue(shows("没有麦克风权限，可在系统设置中打开"))
        Start.allow(activity)
        click("语音通话")
        Start.calls()
        assertTrue(shows("呼叫中"))
        // While the call is ringing, there is no connection line yet.
        assertFalse(screen().contains("连接："))
        backend.answer("张三", true)
        Start.calls()
        assertTrue(shows("连接：通话中"))
        // The timer starts at 00:00 once the peer answers.
        assertTrue(shows("00:00"))
        assertTrue(shows("对方视频：张三 · camera"))
        // Losing the network moves the call to reconnecting and hides the peer's video. Restoring
        // it brings both back.
        Start.network(false)
        Start.calls()
        assertTrue(shows("连接：重新连接中"))
        assertFalse(shows("对方视频：张三 · camera"))
        Start.network(true)
        Start.calls()
        assertTrue(shows("连接：通话中"))
        assertTrue(shows("对方视频：张三 · camera"))
        click("挂断")
        Start.calls()
        assertTrue(shows("已接通"))
        assertTrue(shows("回拨"))
        // The call history shows the call as connected with a call-back button, and the call store
        // ends in ENDED.
        assertEquals(CallStatus.ENDED, vm.callStore.state.value)
    }

    @Test
    fun anIncomingCallIsAnsweredWithThePeersCamera() {
        backend.call("张三")
        Start.calls()
        assertTrue(shows("张三 邀请你语音通话"))
        click("接听")
        Start.calls()
        assertTrue(shows("与 张三 通话"))
        assertTrue(shows("对方视频：张三 · camera"))
        click("挂断")
        Start.calls()
        click("张三")
        // The finished incoming call appears in that peer's chat as connected.
        assertTrue(shows("已接通"))
    }

    @Test
    fun declinedAndMissedCallsAndAHangUpThatIsNotRejoined() {
        backend.call("张三")
        Start.calls()
        click("拒绝")
        Start.calls()
        click("张三")
        assertTrue(shows("已拒绝"))
        // A call back that the peer declines ends on its own; a video call hung up while it rings is missed.
        click("回拨")
        Start.calls()
        assertTrue(shows("呼叫中"))
        // The answer call returns true while a call from the account is ringing. The same call at
        // the end returns false because no call is waiting then.
        assertTrue(backend.answer("张三", false))
        Start.calls()
        click("视频通话")
        Start.calls()
        click("挂断")
        Start.calls()
        // The three records are the declined incoming call, the call back the peer declined, and
        // the video call hung up while it rang, which counts as missed.
        assertEquals(listOf("declined", "declined", "missed"), vm.calls.value.map { it.status })
        assertTrue(shows("未接听"))
        assertFalse(backend.answer("张三", true))
        // A dropped call is joined again only for its own room and not once a side hung up.
        val controller = CallController()
        // The controller joins room "call-1" with the credentials "call-1|x", and connectionLost
        // leaves it reconnecting.
        controller.join(ActiveCall(vm.calls.value[0], CallSession("call-1")), "call-1|x", false)
        controller.connectionLost()
        val credentials = CallCredentials("call-1|x")
        runBlocking {
            FavoriteActionCoroutine(controller, CallEvent.HUNG_UP, CallStatus.CONNECTED, CallStatus.RECONNECTING, "call-1", credentials)()
            // Neither a hang-up in the same room nor a restored network in room "call-2" rejoins,
            // so the state is still RECONNECTING.
            FavoriteActionCoroutine(controller, CallEvent.NETWORK_RESTORED, CallStatus.CONNECTED, CallStatus.RECONNECTING, "call-2", credentials)()
            assertEquals(CallStatus.RECONNECTING, controller.state.value)
            FavoriteActionCoroutine(controller, CallEvent.NETWORK_RESTORED, CallStatus.CONNECTED, CallStatus.RECONNECTING, "call-1", credentials)()
        }
        // Only a restored network in the call's own room brings the controller back to CONNECTED.
        assertEquals(CallStatus.CONNECTED, controller.state.value)
        controller.leave()
    }
}
