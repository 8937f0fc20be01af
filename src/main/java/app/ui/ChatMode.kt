/* What the chat screen is doing besides showing the messages: nothing, searching them, or editing a remark. */
package app.ui

enum class ChatMode { NORMAL, SEARCH, REMARK }
