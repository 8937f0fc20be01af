/* What identifies a group row in the group list: kind 8 its key, the group's conversation id. */
package app.keys

import app.sync.ChatGroup

class GroupKeyFactory(private val kind: Int) : h6.c_2 {
    override fun c(value: Any?): Any = (value as ChatGroup).id
}
