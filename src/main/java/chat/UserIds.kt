/* User ids compared the same way everywhere: trimmed, without dashes, lower case. */
package chat

import app.openim.session.MessageMapper

object UserIds {
    /** The comparable form of an id, or null when there is none. */
    @JvmStatic
    fun normalize(userId: String?): String? =
        userId?.let { MessageMapper.stripDashes(it).lowercase() }?.takeIf { it.isNotEmpty() }
}
