/* How chats and contacts are ordered by name. */
package input

import app.actions.ComposeActionBlock
import app.components.Components
import app.sync.ChatCallback
import chat.ChatOwner
import items.ChatItem
import java.util.Locale

object ChatPreferences {
    /** The name an entry is sorted by, trimmed and lower case. */
    @JvmStatic
    fun sortKey(entry: ChatCallback): String = entry.sortName.trim().lowercase(Locale.ROOT)

    /** The chat preference picker: select, preview and confirm (each hears the owner), and close. */
    @JvmStatic
    fun showPicker(owner: ChatOwner, onSelect: h6.c_2, onPreview: h6.c_2, onClose: h6.a_2, onConfirm: h6.c_2, composer: T.q_2, changed: Int) {
        composer.b0(-1214606203)
        Components.row(composer, null) {
            Components.button(composer, "选择", true) { onSelect.c(owner) }
            Components.button(composer, "预览", true) { onPreview.c(owner) }
            Components.button(composer, "关闭", true, onClose)
            Components.button(composer, "确定", true) { onConfirm.c(owner) }
        }
        val scope = composer.u()
        if (scope != null) {
            scope.d = ComposeActionBlock(owner, onSelect, onPreview, onClose, onConfirm, changed, 5)
        }
    }

    /** A chat preference item: select or remove it (each hears the item), and close. */
    @JvmStatic
    fun showItem(owner: ChatOwner, item: ChatItem, onSelect: h6.c_2, onRemove: h6.c_2, onClose: h6.a_2, composer: T.q_2, changed: Int) {
        composer.b0(640239880)
        Components.row(composer, null) {
            Components.button(composer, "选择", true) { onSelect.c(item) }
            Components.button(composer, "删除", true) { onRemove.c(item) }
            Components.button(composer, "关闭", true, onClose)
        }
        val scope = composer.u()
        if (scope != null) {
            scope.d = ComposeActionBlock(owner, item, onSelect, onRemove, onClose, changed, 6)
        }
    }
}
