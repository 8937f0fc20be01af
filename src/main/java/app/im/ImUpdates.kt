/*
 * The account's group and profile updates on the backend, each a block that runs on the repository's IO context:
 * a group's mute settings, and the account's profile with a new nickname.
 */
package app.im

import app.api.AccountService
import app.api.UserProfile
import app.chat.GroupDetails
import app.openim.session.ApiClient
import app.openim.session.withApiErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

/** The signed-in account's side of the backend, as the IM updates name it. */
typealias ImRepository = AccountService

/** A group's mute: off, always or scheduled; a schedule runs from startMinute to endMinute on the weekdays' bits. */
@Serializable
data class GroupSettingsRequest(val muteMode: String, val muteStartMinute: Int?, val muteEndMinute: Int?, val muteWeekdays: Int?)

@Serializable
data class ProfileRequest(
    val nickname: String,
    val avatarUrl: String,
    val phone: String,
    val email: String,
    val birthday: String,
)

/** Sets the group's mute settings; the answer is the group's details with them. */
class GroupSettingsUpdate(
    private val groupId: String,
    private val repository: ImRepository,
    private val muteMode: String,
    private val muteStartMinute: Int?,
    private val muteEndMinute: Int?,
    private val muteWeekdays: Int?,
) : suspend (CoroutineScope) -> GroupDetails {
    override suspend fun invoke(scope: CoroutineScope): GroupDetails = repository.client.withApiErrors {
        val body = json.encodeToString(
            GroupSettingsRequest.serializer(),
            GroupSettingsRequest(muteMode, muteStartMinute, muteEndMinute, muteWeekdays),
        )
        val path = "groups/${ApiClient.encodePathSegment(groupId)}/settings"
        json.decodeFromString(GroupDetails.serializer(), request("PUT", path, body).body)
    }
}

/**
 * Saves userId's profile with the new nickname; blank fields are cleared. The token goes with the request only when
 * it is the account's own, as with the avatar upload.
 */
class NicknameUpdate(
    private val repository: ImRepository,
    private val nickname: String,
    private val avatarUrl: String,
    private val phone: String,
    private val email: String,
    private val birthday: String,
    private val userId: String,
    private val token: String?,
) : suspend (CoroutineScope) -> UserProfile {
    override suspend fun invoke(scope: CoroutineScope): UserProfile = repository.client.withApiErrors {
        val body = json.encodeToString(ProfileRequest.serializer(), ProfileRequest(nickname, avatarUrl, phone, email, birthday))
        val path = "users/${ApiClient.encodePathSegment(userId)}/profile"
        json.decodeFromString(UserProfile.serializer(), request("PUT", path, body, refreshToken = token).body)
    }
}
