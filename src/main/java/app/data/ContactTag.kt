/* A tag the account keeps on a contact or group, with the members it holds. */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class ContactTag(val id: String, val name: String, val targetId: String, val memberIds: List<String> = emptyList())
