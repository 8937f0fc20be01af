/*
 * Turns a diagnostic's message into the short text its line shows: kind 18 the first screen's message ids,
 * kind 19 a history entry's ids with their state.
 */
package app.lambdas

import app.history.MessageRecord
import app.sync.ChatMessage

class InitializerThunk(private val kind: Int) : h6.c_2 {
    override fun c(value: Any?): Any = when {
        kind == 18 && value is ChatMessage -> value.id.takeLast(6)
        value is MessageRecord -> value.localId.takeLast(6) + ":" + value.state
        value is ChatMessage -> value.id.takeLast(6) + ":" + value.state
        else -> value.toString()
    }
}
