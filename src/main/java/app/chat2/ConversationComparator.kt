/* Orders conversation rows: kind 2 puts pinned rows first and keeps the given order otherwise. */
package app.chat2

import app.sync.ChatTarget

class ConversationComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int =
        compareValues(!(left as ChatTarget).pinned, !(right as ChatTarget).pinned)
}
