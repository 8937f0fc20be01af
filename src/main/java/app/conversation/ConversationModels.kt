/* A dialog the chat screen shows, and one entry of a conversation's history diagnostics. */
package app.conversation

import app.sync.ChatGroup

data class DialogState(val title: String, val message: String)

class HistoryEntry(@JvmField val group: ChatGroup)
