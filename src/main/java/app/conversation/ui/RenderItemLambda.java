/*
 * Stores the arguments of ChatUtils.renderItem, including the item list and an index into it, so
 * the call can be replayed through the two-argument l method. l forwards them unchanged with the
 * composer and returns kotlin.Unit.
 */
package app.conversation.ui;

import java.util.List;

import app.components.ChatUtils;

public final class RenderItemLambda implements h6.e_2 {
    public final List items;
    public final int index;
    public final h6.e_2 content;
    public final h6.c_2 onClick;
    public final h6.a_2 onLongClick;
    public final h6.c_2 onSelect;
    public final h6.e_2 itemContent;
    public final int flags;

    public RenderItemLambda(List items, int index, h6.e_2 content, h6.c_2 onClick, h6.a_2 onLongClick, h6.c_2 onSelect, h6.e_2 itemContent, int flags) {
        this.items = items;
        this.index = index;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.itemContent = itemContent;
        this.flags = flags;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Integer) changedObj).getClass();
        // Only a non-null Integer is accepted as the second argument. The forwarded bits are the
        // stored flags with bit 0 set, so flags 0 becomes 1.
        int changed = T.d_2.k0(flags | 1);
        ChatUtils.renderItem(items, index, content, onClick, this.onLongClick, onSelect, itemContent, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
