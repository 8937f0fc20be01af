/* A customer-service conversation: its state ("active" once the user wrote) and the last line shown for it. */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class ServiceSession(val id: String, val status: String, val preview: String)
