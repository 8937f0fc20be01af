/*
 * The account's profile fields (phone, e-mail, birthday) and the backend call that changes one of them. A change
 * names the value it replaces, so one made elsewhere meanwhile is refused (profile_changed), and carries a request
 * id, so a resend after a lost answer is applied once.
 */
package app.chat

import app.api.UserProfile
import app.openim.session.ApiClient
import app.openim.session.withApiErrors
import kotlinx.serialization.Serializable

enum class ProfileKind { PHONE, EMAIL, BIRTHDAY }

@Serializable
data class ProfileChange(val requestId: String, val kind: ProfileKind, val value: String, val previous: String)

class ProfileApi(private val client: ApiClient) {
    /** Sets the field of kind to value (blank clears it); the answer is the profile as the server now holds it. */
    suspend fun submit(userId: String, requestId: String, value: String, kind: ProfileKind, previous: String): UserProfile =
        client.withApiErrors {
            val body = json.encodeToString(ProfileChange.serializer(), ProfileChange(requestId, kind, value, previous))
            val path = "users/${ApiClient.encodePathSegment(userId)}/profile-changes"
            json.decodeFromString(UserProfile.serializer(), request("POST", path, body).body)
        }
}

class ProfileRepository(val api: ProfileApi)
