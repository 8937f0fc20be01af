/* What identifies a list row: kind 16 its key (the conversation id), kind 17 its content type. */
package app.keys

import app.sync.ChatTarget

class KeyFunction(private val kind: Int) : h6.c_2 {
    override fun c(value: Any?): Any = if (kind == 16) (value as ChatTarget).id else "conversation"
}
