/*
 * Restart block that replays ConversationScreen with the stored viewModel, text and repository
 * when recomposition reruns it. Both kinds take the same path, and the second argument is
 * discarded.
 */
package emoji.composer;

import app.chat2.ChatViewModel;
import app.conversation.ConversationScreenKt;
import app.model.ContentRepository;

public final class InputBarContent implements h6.e_2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final String text;
    public final ContentRepository repository;
    public final int changed;

    public InputBarContent(ChatViewModel viewModel, String text, ContentRepository repository, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.text = text;
        this.repository = repository;
        this.changed = changed;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Number) changedObj).intValue();
        switch (this.kind) {
            case 0:
                // Bit 0 is set on the stored changed flags and T.d_2.k0 derives the flags for the
                // rerun, so the screen is composed again from the saved arguments.
                int updateChangedFlags = T.d_2.k0(this.changed | 1);
                ConversationScreenKt.ConversationScreen(this.viewModel, this.text, this.repository, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int updateChangedFlags2 = T.d_2.k0(this.changed | 1);
                ConversationScreenKt.ConversationScreen(this.viewModel, this.text, this.repository, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
