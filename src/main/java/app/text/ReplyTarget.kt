/* The message that a chat message replies to. */
package app.text

data class ReplyTarget(@JvmField val target: String?)
