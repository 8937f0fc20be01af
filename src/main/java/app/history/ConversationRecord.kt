/* A conversation as a payload names it: its id. */
package app.history

data class ConversationRecord(val id: String)
