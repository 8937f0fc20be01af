/*
 * Holds the conversation, its callbacks and the header and footer switches for
 * ConversationScreens.screenContent, and replays that call from l with the composer passed in,
 * returning kotlin.Unit.
 */
package app.conversation.ui;

import app.sync.ChatTarget;

public final class ScreenContentLambda implements h6.e_2 {
    public final ChatTarget conversation;
    public final h6.a_2 onClick;
    public final boolean enabled;
    public final h6.c_2 onSelect;
    public final boolean showHeader;
    public final boolean showFooter;
    public final int flags;

    public ScreenContentLambda(ChatTarget conversation, h6.a_2 onClick, boolean enabled, h6.c_2 onSelect, boolean showHeader, boolean showFooter, int flags) {
        this.conversation = conversation;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.flags = flags;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Integer) changedObj).getClass();
        // The second argument must be a non-null Integer. The bits come from flags with bit 0
        // forced on, so flags 4 becomes 5.
        int changed = T.d_2.k0(flags | 1);
        ConversationScreens.screenContent(conversation, onClick, enabled, onSelect, showHeader, showFooter, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
