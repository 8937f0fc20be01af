/* Something the chat screen is told to do: its kind and the conversation or message it concerns. */
package app.chat3

data class ChatEvent(val kind: String, val targetId: String?) : app.chat2.UiEventMarker
