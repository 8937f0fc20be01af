/* Switches for the chat and search filters: a filter applies only while enabled. */
package app.chat

data class ChatFilter(@JvmField val enabled: Boolean)

data class SearchFilter(@JvmField val enabled: Boolean)
