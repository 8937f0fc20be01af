/* A member mentioned in the draft: the member's key and the name the mention shows. */
package app.sync

import chat.UserIds

data class MemberEntry(@JvmField val id: String, @JvmField val label: String)

object MemberUtils {
    /** The key that tells members apart, whatever form their id was written in. */
    @JvmStatic
    fun memberKey(id: String): String = UserIds.normalize(id) ?: id
}
