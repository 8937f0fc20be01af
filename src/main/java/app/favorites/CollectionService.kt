/* The account's favourites and contact tags, on the backend. */
package app.favorites

import app.model.FavoriteItem
import app.openim.session.ApiClient
import app.openim.session.SessionRef
import kotlinx.serialization.builtins.ListSerializer

class CollectionService(private val client: ApiClient) {
    /** The favourites of the session's account, newest first. */
    suspend fun favorites(session: SessionRef): List<FavoriteItem> =
        client.json.decodeFromString(ListSerializer(FavoriteItem.serializer()), client.request("GET", "favorites", null).body)
}
