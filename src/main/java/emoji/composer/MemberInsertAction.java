/*
 * No-argument action on one conversation, chosen by kind. Kinds 0 and 2 call
 * CursorUtil.deleteConversation, while kind 1 and any other value call CursorUtil.pinConversation;
 * both pass the view model and the conversation's id.
 */
package emoji.composer;

import app.chat2.ChatViewModel;
import app.chat2.CursorUtil;
import app.sync.ChatTarget;

public final class MemberInsertAction implements h6.a_2 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final ChatTarget conversation;

    public MemberInsertAction(ChatViewModel viewModel, ChatTarget conversation, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.conversation = conversation;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0:
                CursorUtil.deleteConversation(this.viewModel, this.conversation.id);
                break;
            case 1:
                CursorUtil.pinConversation(this.viewModel, this.conversation.id);
                break;
            case 2:
                CursorUtil.deleteConversation(this.viewModel, this.conversation.id);
                break;
            default:
                CursorUtil.pinConversation(this.viewModel, this.conversation.id);
                break;
        }
        // Returns Unit whatever the kind, so callers get no result from the action.
        return kotlin.Unit.INSTANCE;
    }
}
