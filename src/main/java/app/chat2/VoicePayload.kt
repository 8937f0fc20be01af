/* The payload of a voice message recorded in the chat input row, once its file is on the drive. */
package app.chat2

import app.messaging.MessagePayload
import app.openim.session.VoiceCodec
import app.openim.session.VoiceElem
import app.sync.SyncedFile

/** The voice message (xindatong-voice-v1) for the uploaded recording and its length. */
fun voicePayload(file: SyncedFile, durationMs: Long): MessagePayload = MessagePayload(
    "xindatong-voice-v1",
    VoiceCodec.json.encodeToString(VoiceElem.serializer(), VoiceElem(file.name, file.url, file.contentType, file.size, durationMs)),
    "[语音]",
)
