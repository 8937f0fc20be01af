/* One row of a flat group list (kind 2): the group's avatar and name; a click hands the group to onItemClick. */
package emoji.composer;

import java.util.List;

import app.chat2.CursorUtil;
import app.chat2.DeferredActionRunner;
import app.components.Components;
import app.sync.ChatGroup;

public final class ItemContent implements h6.g_2 {
    public final int kind;
    public final h6.c_2 onItemClick;
    public final List items;

    public ItemContent(int kind, h6.c_2 onItemClick, List items) {
        this.kind = kind;
        this.onItemClick = onItemClick;
        this.items = items;
    }

    @Override
    public Object q(Object scope, Object index, Object composerObject, Object changed) {
        T.q_2 composer = (T.q_2) composerObject;
        // index is the row's position in items, and the element there must be a ChatGroup or the
        // cast throws.
        ChatGroup group = (ChatGroup) items.get((Integer) index);
        // The whole row is clickable; its click runs a DeferredActionRunner that holds onItemClick
        // and this row's group.
        Components.row(composer, androidx.compose.foundation.a_2.e(f0.n_2.b, true, null, null,
                new DeferredActionRunner(onItemClick, 24, group), 6), () -> {
                    // The avatar is drawn from the group's name and avatar, and the same name is
                    // shown beside it as text.
                    CursorUtil.Avatar(group.name, 46, true, group.avatar, D.e_2.b(14), composer, 0, 0);
                    Components.text(composer, group.name);
                });
        return kotlin.Unit.INSTANCE;
    }
}
