/* Calls between two users: voice or video, and a call as the backend keeps it. */
package app.model

import kotlinx.serialization.Serializable

enum class CallType { VOICE, VIDEO }

@Serializable
data class Call(
    val id: String,
    val callerId: String,
    val calleeId: String,
    val type: CallType,
    val status: String,
    val clientCallId: String,
    /** When the call ended; null while it goes on. */
    @JvmField val endTime: String? = null,
)

/** What joining a call's room takes: the room token the backend issued. */
class CallCredentials(val token: String)
