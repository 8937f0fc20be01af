/* What the backend says of a group a notification points at, and its refusals. */
package app.domain

import kotlinx.serialization.Serializable

/** Whether the user may enter the group now. */
@Serializable
data class GroupAccess(val groupId: String, val groupName: String, val canEnter: Boolean = true)

/** A refusal of the groups backend, by its code (group_not_found, group_membership_required, ...). */
class GroupApiException(val code: String) : Exception(code)
