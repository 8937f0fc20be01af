/* A claimed share of a red packet: its value in cents. */
package app.sync

import kotlinx.serialization.Serializable

@Serializable
data class Claim(@JvmField val value: Long)
