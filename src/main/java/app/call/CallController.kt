/*
 * The call this device takes part in: its room session, how the call stands (a label for the screens), and
 * joining the room with a token, again after the connection dropped, and leaving it.
 */
package app.call

import app.model.Call
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

enum class CallStatus(@JvmField val label: String) {
    IDLE("无"),
    CONNECTING("连接中"),
    CONNECTED("通话中"),
    RECONNECTING("重新连接中"),
    ENDED("已结束"),
}

/** What happened to the call: its connection dropped, the network came back, or a side hung up. */
enum class CallEvent { CONNECTION_LOST, NETWORK_RESTORED, HUNG_UP }

/** The call's room, and the token it was last joined with. */
class CallSession(val roomId: String) {
    var token: String? = null
}

class ActiveCall(val call: Call, val session: CallSession)

class CallController {
    private val mutableState = MutableStateFlow(CallStatus.IDLE)
    @JvmField val state: StateFlow<CallStatus> = mutableState

    var activeCall: ActiveCall? = null
        private set

    /** The room the call's media goes through while joined; onChange is told when its participants change. */
    val room = Room()

    /** A call that dropped (connected before, reconnecting now) is joined again, unless a side hung up. */
    fun shouldRejoin(event: CallEvent, previous: CallStatus, current: CallStatus): Boolean =
        event != CallEvent.HUNG_UP && previous == CallStatus.CONNECTED && current == CallStatus.RECONNECTING

    /** Joins the call's room with token; unless force, a call already connected with that token is left as it is. */
    fun join(call: ActiveCall, token: String, force: Boolean) {
        if (!force && activeCall === call && call.session.token == token && state.value == CallStatus.CONNECTED) return
        activeCall = call
        call.session.token = token
        mutableState.value = CallStatus.CONNECTING
        room.connect(token)
        mutableState.value = CallStatus.CONNECTED
    }

    /** The connection dropped: the room is left until the call is joined again. */
    fun connectionLost() {
        if (state.value != CallStatus.CONNECTED) return
        room.disconnect()
        mutableState.value = CallStatus.RECONNECTING
    }

    /** The call ended: the room is left. */
    fun leave() {
        room.disconnect()
        activeCall = null
        mutableState.value = CallStatus.ENDED
    }
}
