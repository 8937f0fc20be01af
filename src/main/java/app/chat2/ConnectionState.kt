/* How the messaging connection stands, as the screens show it; offline while it is down. */
package app.chat2

enum class ConnectionState(@JvmField val offline: Boolean) { CONNECTING(false), CONNECTED(false), DISCONNECTED(true) }
