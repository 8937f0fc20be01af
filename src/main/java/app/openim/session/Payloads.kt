/*
 * The JSON payloads of the app's custom OpenIM messages, each under its extension tag: media, voice, red packet,
 * check-in tip and group tip. VoiceCodec reads voice payloads and says whether one can be played.
 */
package app.openim.session

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** xindatong-media-v1: an image, video or file that was uploaded. */
@Serializable
data class MediaElem(
    @JvmField val mediaType: String,
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val mimeType: String,
    @JvmField val size: Long,
    @JvmField val durationMs: Long? = null,
    @JvmField val width: Int? = null,
    @JvmField val height: Int? = null,
)

/** xindatong-voice-v1: a recorded voice message. */
@Serializable
data class VoiceElem(
    @JvmField val name: String,
    @JvmField val url: String,
    @JvmField val mimeType: String,
    @JvmField val size: Long,
    @JvmField val durationMs: Long? = null,
)

/** xindatong-red-packet-v1: a red packet, with its greeting and, when known, amount and count. */
@Serializable
data class RedPacketElem(
    @JvmField val chain: String,
    @JvmField val netPacketId: String,
    @JvmField val packetId: String,
    @JvmField val transactionHash: String,
    @JvmField val greeting: String,
    @JvmField val amount: Long = 0L,
    @JvmField val count: Int = 0,
)

/** xindatong-checkin-v1: a member checked in to a group, with the streak of days. */
@Serializable
data class CheckinTipPayload(@JvmField val streakDays: Int = 1)

/** OpenImSdkSession's name for the check-in payload it sends. */
typealias CheckInPayload = CheckinTipPayload

/** xindatong-group-tip-v1: a tip line shown in a group. */
@Serializable
data class GroupTipElem(@JvmField val description: String? = null)

/** What reading a custom message as voice gave. */
sealed interface VoiceDecode

object NotVoiceMessage : VoiceDecode

object InvalidVoice : VoiceDecode

class ValidVoice(@JvmField val voice: VoiceElem) : VoiceDecode

object VoiceCodec {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /** A voice message can be played when it has a file to fetch and a positive length. */
    @JvmStatic
    fun isValid(voice: VoiceElem): Boolean = voice.url.isNotBlank() && (voice.durationMs ?: 0L) > 0L
}

/** Extra group data kept as the SDK gives it, trimmed; none is "". */
object GroupExtras {
    @JvmStatic
    fun normalize(ex: String?): String = ex?.trim().orEmpty()
}
