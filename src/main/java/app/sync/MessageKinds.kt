/* What a chat message is, how far its delivery got, and how it is shown. */
package app.sync

enum class MessageType { TEXT, IMAGE, VIDEO, FILE, VOICE, RED_PACKET, LOCATION, CONTACT, GROUP_EVENT }

enum class MessageState { SENDING, SENT, FAILED }

enum class ContentType { CONTENT, EVENT }

/** The call that a call-record message tells of. */
class CallCard
