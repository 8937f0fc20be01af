/* The account's favourites and contact tags, on the backend. */
package app.favorites

import app.data.ContactTag
import app.home.ApiCredentials
import app.model.FavoriteItem
import app.openim.session.ApiClient
import app.openim.session.SessionRef
import app.openim.session.withApiErrors
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Body of addFavorite, encoded with client.json, so its property names become the JSON keys.
 */
@Serializable
private data class FavoriteRequest(val conversationId: String, val messageId: String)

/**
 * createTag sends a name with the default empty member list; updateTag sends a null name with the
 * full member set as a list.
 */
@Serializable
private data class TagRequest(val name: String? = null, val targetId: String, val memberIds: List<String> = emptyList())

/**
 * Every path sits under the session user's users/ segment. Reads go through client.request without
 * a token, while writes go through send with the caller's credentials.
 */
class CollectionService(private val client: ApiClient) {
    /** The favourites of the session's account, newest first. */
    suspend fun favorites(session: SessionRef): List<FavoriteItem> =
        client.json.decodeFromString(ListSerializer(FavoriteItem.serializer()), client.request("GET", path(session, "favorites"), null).body)

    /** Puts the message into the account's favourites. */
    suspend fun addFavorite(session: SessionRef, credentials: ApiCredentials, conversationId: String, messageId: String): FavoriteItem =
        client.json.decodeFromString(FavoriteItem.serializer(),
            send(credentials, "POST", path(session, "favorites"), client.json.encodeToString(FavoriteRequest.serializer(),
                FavoriteRequest(conversationId, messageId))))

    /**
     * Asks the server to create a tag called name for targetId, and decodes its reply as the new
     * tag.
     */
    suspend fun createTag(session: SessionRef, credentials: ApiCredentials, name: String, targetId: String): ContactTag =
        client.json.decodeFromString(ContactTag.serializer(),
            send(credentials, "POST", path(session, "tags"), client.json.encodeToString(TagRequest.serializer(), TagRequest(name, targetId))))

    /** Gives the tag these members; the answer is the tag as the server keeps it. */
    suspend fun updateTag(session: SessionRef, credentials: ApiCredentials, tag: ContactTag, targetId: String, memberIds: Set<String>): ContactTag =
        client.json.decodeFromString(ContactTag.serializer(),
            send(credentials, "PUT", path(session, "tags/" + ApiClient.encodePathSegment(tag.id)),
                client.json.encodeToString(TagRequest.serializer(), TagRequest(null, targetId, memberIds.toList()))))

    /**
     * Sends the body as UTF-8 bytes with no content type and the credentials' token, all inside
     * client.withApiErrors. It returns the reply's body text for the caller to decode.
     */
    private suspend fun send(credentials: ApiCredentials, method: String, path: String, body: String): String =
        client.withApiErrors { exchange(method, path, body.toByteArray(), null, credentials.token) }.body

    /**
     * Only userId goes through ApiClient.encodePathSegment; rest is appended as given. For
     * example, userId u1 and rest favorites give users/, the encoded u1, then /favorites. This is
     * why updateTag encodes the tag id itself.
     */
    private fun path(session: SessionRef, rest: String) = "users/" + ApiClient.encodePathSegment(session.userId) + "/" + rest
}
