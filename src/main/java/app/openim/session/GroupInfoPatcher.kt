/*
 * Renames a group: it resolves the group ID, PATCHes the new name to the ID's encoded groups path
 * and decodes the returned details into a model.
 */
package app.openim.session

import java.io.IOException

internal class GroupInfoPatcher(
    private val client: ApiClient,
    private val groupID: String,
    private val groupName: String,
) {
    suspend operator fun invoke() = run {
        val path = ApiClient.resolveGroupId(client, groupID).let { "groups/${ApiClient.encodePathSegment(it)}" }
        val body = client.json.encodeToString(
            GroupUpdateRequest.serializer(),
            GroupUpdateRequest(groupName = groupName),
        )
        val response = client.request("PATCH", path, body)
        // A blank body is rejected with an IOException before decoding is tried.
        if (response.body.isBlank()) throw IOException("server returned an empty response")
        client.json.decodeFromString(GroupDetailsDto.serializer(), response.body).toModel()
    }
}
