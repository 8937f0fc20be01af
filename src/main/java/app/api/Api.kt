/*
 * The backend calls that the app's tasks make: calls, friends, users, messages, customer service and the
 * account (avatar, password). Each one goes through the app's ApiClient; a failed answer is an HttpStatusException.
 */
package app.api

import app.model.Call
import app.model.CallType
import app.model.ServiceSession
import app.openim.session.ApiClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class CallRequest(val calleeUserId: String, val type: CallType, val clientCallId: String)

@Serializable
data class CallAnswer(val response: String, val deviceId: String)

@Serializable
data class Friend(val id: String, val nickname: String, val remark: String? = null) {
    fun displayName(): String = remark?.takeIf { it.isNotBlank() } ?: nickname

    /** The friend's OpenIM user id, which the direct conversation with this account is with. */
    fun conversationKey(myId: String): String = id.replace("-", "")
}

/** A user as the backend shows it; the account's own profile also has its phone, e-mail and birthday. */
@Serializable
data class UserProfile(
    val id: String,
    val nickname: String,
    val avatarUrl: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val birthday: String? = null,
)

@Serializable
data class ServiceMessage(val id: String, val sessionId: String, val content: String?, val clientMessageId: String)

@Serializable
data class ServiceMessageRequest(val content: String, val clientMessageId: String)

@Serializable
data class AvatarUpload(val fileName: String, val mimeType: String, val userId: String, val data: String)

@Serializable
data class PasswordChange(val oldPassword: String, val newPassword: String)

/** The account's tokens: the one in use, and whose it is. */
class TokenStore(private val token: String?, private val userId: String?) {
    fun currentToken(): String? = token

    fun userIdOf(token: String): String? = if (token == this.token) userId else null
}

/** The signed-in account's side of the backend. */
class AccountService(val client: ApiClient, val tokenStore: TokenStore, private val userId: String?) {
    val ioContext: CoroutineContext get() = client.ioContext

    fun requireUserId(): String = checkNotNull(userId?.takeIf { it.isNotBlank() }) { "no account is signed in" }
}

/** Starts a call to calleeUserId; the server answers with the call it made. */
fun createCallBlock(calleeUserId: String, callType: CallType, clientCallId: String, service: AccountService):
    suspend CoroutineScope.() -> Call = {
    val client = service.client
    val body = client.json.encodeToString(CallRequest.serializer(), CallRequest(calleeUserId, callType, clientCallId))
    client.json.decodeFromString(Call.serializer(), client.request("POST", "calls", body).body)
}

/** Uploads the account's avatar, with the token only when it is the account's own. */
fun uploadAvatarBlock(
    service: AccountService,
    fileName: String,
    mimeType: String,
    userId: String,
    token: String?,
    bytes: ByteArray,
): suspend CoroutineScope.() -> UserProfile = {
    val client = service.client
    val data = java.util.Base64.getEncoder().encodeToString(bytes)
    val body = client.json.encodeToString(AvatarUpload.serializer(), AvatarUpload(fileName, mimeType, userId, data))
    val path = "users/${ApiClient.encodePathSegment(userId)}/avatar"
    client.json.decodeFromString(UserProfile.serializer(), client.request("PUT", path, body, refreshToken = token).body)
}

class ChatApi(private val service: AccountService) {
    private val client get() = service.client
    private val json get() = client.json

    suspend fun createCall(calleeUserId: String, callType: CallType, clientCallId: String): Call =
        kotlinx.coroutines.withContext(service.ioContext) {
            createCallBlock(calleeUserId, callType, clientCallId, service)(this)
        }

    suspend fun answerCall(callId: String, response: String, deviceId: String): Result<Call> = runCatching {
        val body = json.encodeToString(CallAnswer.serializer(), CallAnswer(response, deviceId))
        json.decodeFromString(Call.serializer(), client.request("POST", "calls/${seg(callId)}/answer", body).body)
    }

    suspend fun acceptFriendRequest(friendId: String): Result<Unit> = runCatching {
        client.request("POST", "friends/${seg(friendId)}/accept", "{}")
        Unit
    }

    suspend fun friends(): List<Friend> =
        json.decodeFromString(ListSerializer(Friend.serializer()), client.request("GET", "friends", null).body)

    /** The ids of the accounts asking this one to be friends. */
    suspend fun friendRequests(): List<String> =
        json.decodeFromString(ListSerializer(String.serializer()), client.request("GET", "friends/requests", null).body)

    /** Deletes the message for this account; the answer lists the conversation's remaining message ids. */
    suspend fun deleteMessage(conversationId: String, messageId: String): Result<List<Any?>> = runCatching {
        val path = "conversations/${seg(conversationId)}/messages/${seg(messageId)}"
        json.decodeFromString(ListSerializer(String.serializer()), client.request("DELETE", path, null).body)
    }

    suspend fun loadUser(userId: String): Result<Any?> = runCatching {
        json.decodeFromString(UserProfile.serializer(), client.request("GET", "users/${seg(userId)}", null).body)
    }

    suspend fun serviceSessions(): List<ServiceSession> =
        json.decodeFromString(ListSerializer(ServiceSession.serializer()), client.request("GET", "service-sessions", null).body)

    suspend fun sendServiceMessage(sessionId: String, content: String, clientMessageId: String): Result<ServiceMessage> =
        runCatching {
            val body = json.encodeToString(ServiceMessageRequest.serializer(), ServiceMessageRequest(content, clientMessageId))
            val path = "service-sessions/${seg(sessionId)}/messages"
            json.decodeFromString(ServiceMessage.serializer(), client.request("POST", path, body).body)
        }

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> = runCatching {
        client.request("POST", "account/password", json.encodeToString(PasswordChange.serializer(), PasswordChange(oldPassword, newPassword)))
        Unit
    }

    private fun seg(segment: String) = ApiClient.encodePathSegment(segment)
}
