/* How the messaging connection stands, as the screens show it. */
package app.chat2

enum class ConnectionState { CONNECTING, CONNECTED, DISCONNECTED }
