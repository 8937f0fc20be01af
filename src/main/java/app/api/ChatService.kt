/*
 * The chats' side of the backend: leaving a group, a group's settings, and finding messages by their ids. A refusal
 * is an ApiException.
 */
package app.api

import app.chat.GroupDetails
import app.chat.FavoriteActionCoroutine
import app.openim.session.ApiClient
import app.openim.session.withApiErrors
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

class ChatService(private val service: AccountService) {
    /** Leaves the group on the server, which takes the account out of its OpenIM group too. */
    suspend fun quitGroup(groupId: String): Result<Unit> = runCatching {
        service.client.withApiErrors { request("POST", "groups/${ApiClient.encodePathSegment(groupId)}/quit", "{}") }
        Unit
    }

    suspend fun updateGroupSettings(
        groupId: String,
        muteMode: String,
        muteStartMinute: Int?,
        muteEndMinute: Int?,
        muteWeekdays: Int?,
    ): Result<GroupDetails> = runCatching {
        // FavoriteActionCoroutine case 3 runs GroupSettingsUpdate on the repository's IO context.
        FavoriteActionCoroutine(service, groupId, muteMode, muteStartMinute, muteEndMinute, muteWeekdays, 3)() as GroupDetails
    }

    /** The server ids of messages by their client ids; an id the server doesn't know comes back with an error. */
    suspend fun findMessageIds(conversationId: String, clientMsgIds: List<String>): Result<List<MessageIdEntry>> = runCatching {
        val query = clientMsgIds.joinToString(",") { ApiClient.encodePathSegment(it) }
        val body = service.client.withApiErrors {
            request("GET", "conversations/${ApiClient.encodePathSegment(conversationId)}/message-ids?clientMsgIds=$query", null)
        }.body
        service.client.json.decodeFromString(ListSerializer(MessageIdEntry.serializer()), body)
    }

    /** The message with this server id, with before and after messages around it. */
    suspend fun loadMessage(conversationId: String, serverMsgId: String, before: Int, after: Int): Result<MessageWindow> = runCatching {
        val path = "conversations/${ApiClient.encodePathSegment(conversationId)}/messages/" +
            "${ApiClient.encodePathSegment(serverMsgId)}?before=$before&after=$after"
        service.client.json.decodeFromString(MessageWindow.serializer(), service.client.withApiErrors { request("GET", path, null) }.body)
    }
}

@Serializable
data class MessageIdEntry(val clientMsgId: String, val serverMsgId: String? = null, val error: String? = null)

/** A message as the server keeps it; revokeInfo is set once it was recalled. */
@Serializable
data class ServerMessage(
    val conversationId: String,
    val id: String,
    val senderId: String,
    val clientMsgId: String? = null,
    val revokeInfo: String? = null,
)

@Serializable
data class MessageWindow(val message: ServerMessage, val before: List<ServerMessage> = emptyList(), val after: List<ServerMessage> = emptyList())
