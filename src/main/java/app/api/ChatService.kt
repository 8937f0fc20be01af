/* The chats' side of the backend: leaving a group and a group's settings. A refusal is an ApiException. */
package app.api

import app.chat.GroupDetails
import app.im.GroupSettingsUpdate
import app.openim.session.ApiClient
import app.openim.session.withApiErrors
import kotlinx.coroutines.withContext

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
        withContext(service.ioContext, GroupSettingsUpdate(groupId, service, muteMode, muteStartMinute, muteEndMinute, muteWeekdays))
    }
}
