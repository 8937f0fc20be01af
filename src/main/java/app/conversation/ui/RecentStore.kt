/*
 * The conversations each user hid from the list, with the time of the last message they had when hidden; kept in
 * the preferences. A save also goes into hiddenByUser, a state map, so the list shows the change at once.
 */
package app.conversation.ui

import android.content.Context
import org.json.JSONObject

object RecentStore {
    @JvmField
    val hiddenByUser = d0.u_2()

    @JvmStatic
    fun load(context: Context, userId: String): Map<String, Long> {
        val text = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(userId, null) ?: return emptyMap()
        val json = JSONObject(text)
        return json.keys().asSequence().associateWith { json.getLong(it) }
    }

    @JvmStatic
    fun save(context: Context, userId: String, hidden: Map<String, Long>) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(userId, JSONObject(hidden).toString()).apply()
        hiddenByUser[userId] = hidden
    }

    private const val PREFERENCES = "hidden_conversations"
}

/** Opens a conversation from the list. */
fun interface Navigator {
    fun open(conversation: app.sync.ChatTarget)
}
