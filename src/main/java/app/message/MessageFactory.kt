/*
 * Builds the SDK message for a chat message: plain text for text, and the app's custom payload for voice, media
 * and red packets.
 */
package app.message

import app.openim.session.MediaElem
import app.openim.session.RedPacketElem
import app.openim.session.VoiceCodec
import app.openim.session.VoiceElem
import app.sync.ChatMessage
import app.sync.MessageType
import io.openim.android.sdk.models.Message

/**
 * Chooses by message kind which of the two callers' factories builds the SDK message; it never
 * creates one itself.
 */
object MessageFactory {
    fun build(
        message: ChatMessage,
        createText: (String) -> Message,
        createCustom: (String, String, String) -> Message,
    ): Message {
        val json = VoiceCodec.json
        // A missing media reference, file name or content type becomes an empty string, so voice
        // and media payloads always carry these fields.
        val url = message.mediaReferenceId.orEmpty()
        val name = message.mediaFileName.orEmpty()
        val mimeType = message.mediaContentType.orEmpty()
        return when (message.kind) {
            // The custom factory takes the JSON data, then the tag, then the short description; a
            // missing byte size is sent as 0.
            MessageType.VOICE -> createCustom(
                json.encodeToString(VoiceElem.serializer(),
                    VoiceElem(name, url, mimeType, message.mediaByteSize ?: 0L, message.mediaDurationMs)),
                "xindatong-voice-v1", "[语音]",
            )
            // Image, video and file share one payload; the lowercased kind name (IMAGE gives
            // "image") tells them apart.
            MessageType.IMAGE, MessageType.VIDEO, MessageType.FILE -> createCustom(
                json.encodeToString(MediaElem.serializer(), MediaElem(
                    message.kind.name.lowercase(), name, url, mimeType, message.mediaByteSize ?: 0L,
                    message.mediaDurationMs, message.mediaWidth, message.mediaHeight,
                )),
                "xindatong-media-v1", "[媒体]",
            )
            // A red packet's missing total or count is sent as 0, and three of its text fields are
            // always empty.
            MessageType.RED_PACKET -> createCustom(
                json.encodeToString(RedPacketElem.serializer(), RedPacketElem(
                    "", "", message.redPacketId.orEmpty(), "", message.redPacketGreeting.orEmpty(),
                    message.redPacketTotalMinor ?: 0L, message.redPacketCount ?: 0,
                )),
                "xindatong-red-packet-v1", "red-packet",
            )
            else -> createText(message.body)
        }
    }
}
