/* Sends a file, already uploaded, into a conversation through the messaging core, and keeps the message in the store. */
package app.chat3

import app.history.HistoryRequest
import app.history.HistoryStore
import app.openim.session.ChannelInfo
import app.openim.session.MediaElem
import app.openim.session.MessageKey
import app.openim.session.MessageMapper
import app.messaging.MessagePayload
import app.sync.ChatTarget
import com.xindatong.android.XindatongApplication
import io.openim.android.sdk.models.Message
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/** Sends the file called name, described by media (its MediaElem as JSON), into the target conversation. */
class ChatTask(
    private val target: ChatTarget,
    private val completion: Continuation<*>?,
    private val name: String,
    private val media: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = XindatongApplication.instance()
        val session = app.openImSession()
        val type = Json.decodeFromString(MediaElem.serializer(), media).mediaType
        val channel = ChannelInfo(target.id, target.userId, target.groupId, target.name, 0, target.isGroup, target.preview,
            target.timestamp, "", MessageKey(0, "", ""), target.pinned, false)
        val sent = session.sendPayload(channel, MessagePayload("xindatong-media-v1", media, "[$type] $name")).getOrThrow() as Message
        val owner = session.userId().orEmpty()
        val account = app.accountId() ?: owner
        HistoryStore(app.messageStore(), account).applyRecord(HistoryRequest(account, owner, target.id),
            MessageMapper.toMessageRecord(target.id, sent), true, "chat") { Unit }
    }
}
