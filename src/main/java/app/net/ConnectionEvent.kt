/* A change of the messaging connection: connected or not, and whether the session is ready for calls. */
package app.net

data class ConnectionEvent(val connected: Boolean, val ready: Boolean)
