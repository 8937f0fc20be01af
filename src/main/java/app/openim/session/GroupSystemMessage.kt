/*
 * Reads the users named in a group notification's detail JSON (OpenIM content types 1501-1520): each user is an
 * object with userID and nickname, alone or in a list.
 */
package app.openim.session

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The notifications whose members joined or left: quit, kicked, invited and entered. */
@JvmField
val memberEventTypes: Set<Int> = setOf(1504, 1508, 1509, 1510)

private fun JsonObject.text(key: String): String? =
    (get(key) as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }

fun userId(user: JsonObject?): String? = user?.text("userID")

fun userIds(detail: JsonObject, key: String): List<String> =
    (detail[key] as? JsonArray).orEmpty().mapNotNull { userId(it as? JsonObject) }

/** The nickname of the user under key, or its id when it has none. */
fun userName(detail: JsonObject, key: String): String? {
    val user = detail[key] as? JsonObject ?: return null
    return user.text("nickname") ?: userId(user)
}

/** The names of the users listed under key, joined with 、. */
fun userNames(detail: JsonObject, key: String): String =
    (detail[key] as? JsonArray).orEmpty()
        .mapNotNull { user -> (user as? JsonObject)?.let { it.text("nickname") ?: userId(it) } }
        .joinToString("、")
