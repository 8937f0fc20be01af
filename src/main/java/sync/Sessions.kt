/* A signed-in device of the account, as the devices screen lists it. */
package sync

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(@JvmField val id: String, @JvmField val name: String)

@Serializable
data class Session(@JvmField val device: DeviceInfo, @JvmField val current: Boolean)

data class DeviceEntry(@JvmField val info: DeviceInfo)
