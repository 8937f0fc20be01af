/*
 * The registered custom-message extensions: a shared location and a contact card. Each one's JSON data is read
 * into an ExtensionElem with the text shown for it; a location's text keeps its coordinates.
 */
package extension

import app.sync.MessageType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class ExtensionElem(@JvmField val text: String?, @JvmField val type: MessageType) {
    /** The conversation-list line for this message. */
    fun summary(): String =
        if (type == MessageType.LOCATION) "[位置] ${text.orEmpty().substringBeforeLast(" (")}" else "[名片] ${text.orEmpty()}"
}

@Serializable
data class LocationPayload(val latitude: Double, val longitude: Double, val name: String = "")

@Serializable
data class ContactCardPayload(val userId: String, val name: String)

object ExtensionRegistry {
    const val LOCATION = "xindatong-location-v1"
    const val CONTACT_CARD = "xindatong-card-v1"

    private val json = Json { ignoreUnknownKeys = true }

    /** The extension's element, or null for a tag that is not registered or data that can't be read. */
    @JvmStatic
    fun parse(extension: String, data: String): ExtensionElem? = runCatching {
        when (extension) {
            LOCATION -> json.decodeFromString(LocationPayload.serializer(), data)
                .let {
                    val at = "${it.latitude},${it.longitude}"
                    ExtensionElem(if (it.name.isBlank()) at else "${it.name} ($at)", MessageType.LOCATION)
                }
            CONTACT_CARD -> json.decodeFromString(ContactCardPayload.serializer(), data)
                .let { ExtensionElem(it.name, MessageType.CONTACT) }
            else -> null
        }
    }.getOrNull()
}
