/* How chats and contacts are ordered by name. */
package input

import app.sync.ChatCallback
import java.util.Locale

object ChatPreferences {
    /** The name an entry is sorted by, trimmed and lower case. */
    @JvmStatic
    fun sortKey(entry: ChatCallback): String = entry.sortName.trim().lowercase(Locale.ROOT)
}
