/*
 * The groups backend's bodies that the group REST calls send and read (a rename, the group's details, an added
 * member), and the calls that read a group's details, add a member and recover a group's conversation from
 * the SDK. GroupDetailsDto and AddGroupMemberRequest are read and written by their hand-written serializers.
 */
package app.openim.session

import app.chat.GroupDetails
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException

/** PATCH groups/{id}: the group's new name. */
@Serializable
data class GroupUpdateRequest(val groupName: String? = null)

/** A member in a group's details. */
@Serializable
data class GroupMemberDto(val userId: String, val nickname: String = "", val role: String = "member")

/** A group announcement. */
@Serializable
data class Announcement(
    val id: String,
    val content: String,
    val authorUserId: String = "",
    val createdAt: String = "",
    val pinned: Boolean = false,
)

/** The serializer of Announcement under the name GroupDetailsDtoSerializer uses. */
object AnnouncementSerializer : KSerializer<Announcement> by Announcement.serializer()

/** POST groups/{id}/members: the user to add. */
class AddGroupMemberRequest(@JvmField val userId: String) {
    /** The serializer's constructor: bit 0 of seen says userId arrived. */
    constructor(seen: Int, userId: String?) : this(
        if (seen and 1 == 1 && userId != null) userId
        else missingFields(seen, 1, AddGroupMemberRequestSerializer.INSTANCE.descriptor)
    )

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<AddGroupMemberRequest> =
            AddGroupMemberRequestSerializer.INSTANCE as KSerializer<AddGroupMemberRequest>
    }
}

/** A group's details as the groups backend gives them: its settings, mute schedule, members and announcements. */
class GroupDetailsDto(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val ownerUserId: String,
    @JvmField val createdAt: String = "",
    @JvmField val announcement: String = "",
    @JvmField val allowQrJoin: Boolean = true,
    @JvmField val requireApproval: Boolean = false,
    @JvmField val onlyAdminsCanRename: Boolean = false,
    @JvmField val members: List<GroupMemberDto> = emptyList(),
    @JvmField val myRemark: String = "",
    @JvmField val myNickname: String = "",
    @JvmField val muted: Boolean = false,
    @JvmField val pinned: Boolean = false,
    @JvmField val savedToContacts: Boolean = false,
    @JvmField val showMemberNames: Boolean = true,
    @JvmField val chatBackground: String? = null,
    @JvmField val allowMemberFriendRequests: Boolean = true,
    @JvmField val avatarUrl: String? = null,
    @JvmField val infoRevision: Long = 0L,
    @JvmField val pendingJoinRequestCount: Int = 0,
    @JvmField val muteAll: Boolean = false,
    @JvmField val muteMode: String? = null,
    @JvmField val muteStartMinute: Int? = null,
    @JvmField val muteEndMinute: Int? = null,
    @JvmField val muteWeekdays: Int = 127,
    @JvmField val newMembersSeeHistory: Boolean = true,
    @JvmField val myJoinedAt: String? = null,
    @JvmField val description: String? = null,
    @JvmField val currentAnnouncement: Announcement? = null,
    @JvmField val pinnedAnnouncement: Announcement? = null,
    @JvmField val latestAnnouncement: Announcement? = null,
    @JvmField val announcementCount: Int = 0,
) {
    /**
     * The serializer's constructor: bit i of seen says element i arrived; the others take their defaults. id,
     * title and ownerUserId (bits 0 to 2) are required.
     */
    constructor(
        seen: Int, id: String?, title: String?, ownerUserId: String?, createdAt: String?, announcement: String?,
        allowQrJoin: Boolean, requireApproval: Boolean, onlyAdminsCanRename: Boolean, members: List<GroupMemberDto>?,
        myRemark: String?, myNickname: String?, muted: Boolean, pinned: Boolean, savedToContacts: Boolean,
        showMemberNames: Boolean, chatBackground: String?, allowMemberFriendRequests: Boolean, avatarUrl: String?,
        infoRevision: Long, pendingJoinRequestCount: Int, muteAll: Boolean, muteMode: String?, muteStartMinute: Int?,
        muteEndMinute: Int?, muteWeekdays: Int, newMembersSeeHistory: Boolean, myJoinedAt: String?, description: String?,
        currentAnnouncement: Announcement?, pinnedAnnouncement: Announcement?, latestAnnouncement: Announcement?,
        announcementCount: Int,
    ) : this(
        required(seen, id), title!!, ownerUserId!!,
        if (seen has 3) createdAt!! else "",
        if (seen has 4) announcement!! else "",
        if (seen has 5) allowQrJoin else true,
        seen has 6 && requireApproval,
        seen has 7 && onlyAdminsCanRename,
        if (seen has 8) members!! else emptyList(),
        if (seen has 9) myRemark!! else "",
        if (seen has 10) myNickname!! else "",
        seen has 11 && muted,
        seen has 12 && pinned,
        seen has 13 && savedToContacts,
        if (seen has 14) showMemberNames else true,
        if (seen has 15) chatBackground else null,
        if (seen has 16) allowMemberFriendRequests else true,
        if (seen has 17) avatarUrl else null,
        if (seen has 18) infoRevision else 0L,
        if (seen has 19) pendingJoinRequestCount else 0,
        seen has 20 && muteAll,
        if (seen has 21) muteMode else null,
        if (seen has 22) muteStartMinute else null,
        if (seen has 23) muteEndMinute else null,
        if (seen has 24) muteWeekdays else 127,
        if (seen has 25) newMembersSeeHistory else true,
        if (seen has 26) myJoinedAt else null,
        if (seen has 27) description else null,
        if (seen has 28) currentAnnouncement else null,
        if (seen has 29) pinnedAnnouncement else null,
        if (seen has 30) latestAnnouncement else null,
        if (seen has 31) announcementCount else 0,
    )

    /** The group as the group screens show it. */
    fun toModel(): GroupDetails = GroupDetails(
        id = id,
        title = title,
        ownerUserId = ownerUserId,
        memberCount = members.size,
        announcement = announcement,
        muteMode = muteMode,
        muteStartMinute = muteStartMinute,
        muteEndMinute = muteEndMinute,
        muteWeekdays = muteWeekdays,
    )

    companion object {
        /** The element serializers the serializer takes from here: slot 8 is the members list's. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any?>?> =
            arrayOfNulls<KSerializer<Any?>>(32).also { it[8] = ListSerializer(GroupMemberDto.serializer()) as KSerializer<Any?> }

        @Suppress("UNCHECKED_CAST")
        fun serializer(): KSerializer<GroupDetailsDto> = GroupDetailsDtoSerializer.INSTANCE as KSerializer<GroupDetailsDto>

        private infix fun Int.has(bit: Int): Boolean = this and (1 shl bit) != 0

        /** id, when the three required elements arrived; else the library's missing-field failure. */
        private fun required(seen: Int, id: String?): String =
            if (seen and 7 == 7 && id != null) id
            else missingFields(seen, 7, GroupDetailsDtoSerializer.INSTANCE.descriptor)
    }
}

/** Throws the library's MissingFieldException for the required elements (goldenMask) that seen lacks. */
@OptIn(InternalSerializationApi::class)
private fun missingFields(seen: Int, goldenMask: Int, descriptor: kotlinx.serialization.descriptors.SerialDescriptor): Nothing {
    throwMissingFieldException(seen, goldenMask, descriptor)
    throw IllegalStateException("missing fields in ${descriptor.serialName}")
}

/** A group chat recovered from the SDK: its conversation and the group. */
data class GroupConversationResult(@JvmField val conversation: ChannelInfo, @JvmField val group: GroupSummary)

/** Reads a group's details: GET groups/{id}. */
suspend fun fetchGroupDetails(client: ApiClient, groupId: String): GroupDetailsDto {
    val path = "groups/${ApiClient.encodePathSegment(ApiClient.resolveGroupId(client, groupId))}"
    val response = client.request("GET", path, null)
    if (response.body.isBlank()) throw IOException("server returned an empty response")
    return client.json.decodeFromString(GroupDetailsDto.serializer(), response.body)
}

/** Adds a member to a group: POST groups/{id}/members; the answer is the group's details with the member. */
suspend fun addGroupMember(client: ApiClient, groupId: String, userId: String): GroupDetailsDto {
    require(userId.isNotBlank()) { "user id is required" }
    val path = "groups/${ApiClient.encodePathSegment(ApiClient.resolveGroupId(client, groupId))}/members"
    val body = client.json.encodeToString(AddGroupMemberRequest.serializer(), AddGroupMemberRequest(userId.trim()))
    val response = client.request("POST", path, body)
    if (response.body.isBlank()) throw IOException("server returned an empty response")
    return client.json.decodeFromString(GroupDetailsDto.serializer(), response.body)
}

/**
 * Recovers a joined group's conversation from the SDK: the group is looked up in the joined groups
 * (GroupConversationCallback's first stage), then its conversation (the second).
 */
suspend fun recoverGroupConversation(session: OpenImSdkSession, groupId: String): Result<GroupConversationResult> {
    session.ensureInitialized()
    require(groupId.isNotBlank()) { "OpenIM group id is required" }
    return suspendCancellableCoroutine { cont -> GroupChatRecovery.start(cont, session, groupId.trim()) }
}
