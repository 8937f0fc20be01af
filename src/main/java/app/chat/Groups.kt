/*
 * The groups screen's state: the groups pinned to the top, the group notifications and each group's details,
 * loaded from the groups backend.
 */
package app.chat

import app.domain.GroupAccess
import app.domain.GroupApiException
import app.openim.session.ApiClient
import app.openim.session.HttpStatusException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** A group as the backend shows it, with its mute settings (muteMode off, always or scheduled). */
@Serializable
data class GroupDetails(
    val id: String,
    val title: String,
    val ownerUserId: String,
    val memberCount: Int = 0,
    val announcement: String = "",
    val muteMode: String? = null,
    val muteStartMinute: Int? = null,
    val muteEndMinute: Int? = null,
    val muteWeekdays: Int = 127,
)

/**
 * A notification without canEnter in its JSON counts as enterable, since the field defaults to
 * true.
 */
@Serializable
data class GroupNotification(val id: String, val groupId: String, val groupName: String, val canEnter: Boolean = true)

/**
 * Held whole in GroupsViewModel's state flow and changed only through copy, so each collector sees
 * one complete snapshot at a time.
 */
data class GroupsState(
    val pinnedGroupIds: Set<String> = emptySet(),
    val notifications: List<GroupNotification> = emptyList(),
    val notice: String? = null,
    val details: Map<String, GroupDetails> = emptyMap(),
    val loading: Boolean = false,
)

/**
 * Every fetch goes through call, so a refusal whose body names a code arrives as a
 * GroupApiException.
 */
class GroupApi(private val client: ApiClient) {
    suspend fun fetchGroup(groupId: String): GroupDetails =
        call { client.json.decodeFromString(GroupDetails.serializer(), client.request("GET", "groups/${seg(groupId)}", null).body) }

    suspend fun fetchAccess(notificationId: String): GroupAccess = call {
        val path = "group-notifications/${seg(notificationId)}/access"
        client.json.decodeFromString(GroupAccess.serializer(), client.request("GET", path, null).body)
    }

    /**
     * The list is made a set, so repeated ids collapse: ["a","a","b"] becomes {a, b}.
     */
    suspend fun pinnedGroupIds(): Set<String> = call {
        client.json.decodeFromString(ListSerializer(String.serializer()), client.request("GET", "groups/pinned", null).body).toSet()
    }

    suspend fun notifications(): List<GroupNotification> = call {
        client.json.decodeFromString(ListSerializer(GroupNotification.serializer()), client.request("GET", "group-notifications", null).body)
    }

    /** A refusal with a code in its body becomes a GroupApiException with that code. */
    private suspend fun <T> call(block: suspend () -> T): T = try {
        block()
    } catch (e: HttpStatusException) {
        // Any failure to read the body as a JSON object with a primitive code gives null, and the
        // original HttpStatusException is rethrown; {"code":403} becomes GroupApiException("403"),
        // while a plain text body or {"code":null} keeps the original.
        val code = runCatching { (client.json.parseToJsonElement(e.body) as JsonObject)["code"] as? JsonPrimitive }
            .getOrNull()?.contentOrNull
        throw if (code != null) GroupApiException(code) else e
    }

    private fun seg(segment: String) = ApiClient.encodePathSegment(segment)
}

class GroupsViewModel(val groupApi: GroupApi) {
    val _state = MutableStateFlow(GroupsState())
    val state: StateFlow<GroupsState> = _state
    private var ready = false

    /** Loads the pins and notifications once, before the first task needs them. */
    suspend fun ensureReady() {
        // ready turns true only after a whole reload, so a failed fetch leaves it false and the
        // next call loads again.
        if (!ready) reload()
    }

    fun applyGroupDetail(groupId: String, detail: GroupDetails) {
        // Adding the pair replaces any detail already held for groupId.
        _state.update { it.copy(details = it.details + (groupId to detail), loading = false) }
    }

    fun clearLoading() {
        _state.update { it.copy(loading = false) }
    }

    suspend fun reload() {
        // If either fetch throws, loading stays true until clearLoading or another update resets
        // it.
        _state.update { it.copy(loading = true) }
        val pinned = groupApi.pinnedGroupIds()
        val notifications = groupApi.notifications()
        // Pins and notifications land in one update, so the state never pairs new pins with old
        // notifications.
        _state.update { it.copy(pinnedGroupIds = pinned, notifications = notifications, loading = false) }
        ready = true
    }
}
