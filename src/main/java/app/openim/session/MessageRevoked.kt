/* A message was recalled: its client id, who recalled it and when, and who had sent it. */
package app.openim.session

data class MessageRevoked(val clientMsgID: String, val revokerId: String, val revokedAt: Long, val senderId: String)
