package app.actions;

import java.util.LinkedHashSet;
import java.util.Set;

import T.MutableState;
import app.sync.ChatMessage;
import app.sync.UserInfo;

/**
 * Selects a chat row. Kind 3 makes the message the selected one (its actions show), or unselects it when it already
 * is; kind 4 adds the message to the rows picked together, or takes it out.
 */
public final class ActionFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatMessage message;
    public final Object owner;
    public final MutableState state;

    public ActionFactory(ChatMessage message, Object owner, MutableState state, int kind) {
        this.kind = kind;
        this.message = message;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            UserInfo user = (UserInfo) state.getValue();
            state.setValue(new UserInfo(message.id.equals(user.selectedId) ? null : message.id));
        } else {
            Set picked = new LinkedHashSet((Set) state.getValue());
            if (!picked.remove(message.id)) {
                picked.add(message.id);
            }
            state.setValue(picked);
        }
        return kotlin.Unit.INSTANCE;
    }
}
