package app.actions;

import app.chat2.ChatViewModel;
import app.conversation.ui.ClearSelectionAction;
import app.conversation.ui.ConversationScreens;
import app.sync.ChatTarget;
import emoji.composer.MemberInsertAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

/**
 * The body of a conversation row: name, unread count and pin mark, the last message and its time, and a "更多"
 * action (named with the conversation) that selects the row. A selected row shows its menu: pin or unpin and delete act on the conversation,
 * close clears the selection; a failed action's error shows under it. The row's hide action is DbUtil's.
 */
public final class ConversationRowContent implements h6.e_2 {
    public final ChatTarget conversation;
    public final h6.c_2 onSelect;
    public final boolean loading;
    public final ChatViewModel viewModel;
    public final Set selectedIds;
    public final T.Y_2 selectedState;
    public final T.Y_2 errorState;

    public ConversationRowContent(ChatTarget conversation, h6.c_2 onSelect, boolean loading, ChatViewModel viewModel,
            Set selectedIds, T.Y_2 selectedState, T.Y_2 errorState) {
        this.conversation = conversation;
        this.onSelect = onSelect;
        this.loading = loading;
        this.viewModel = viewModel;
        this.selectedIds = selectedIds;
        this.selectedState = selectedState;
        this.errorState = errorState;
    }

    @Override
    public Object l(Object composerObj, Object changed) {
        T.q_2 composer = (T.q_2) composerObj;
        ChatTarget row = conversation;
        String unread = row.unreadCount > 0 ? " (" + row.unreadCount + ")" : "";
        String time = row.timestamp > 0
                ? ((SimpleDateFormat) ConversationScreens.timeFormat.get()).format(new Date(row.timestamp)) : "";
        text(composer, (row.pinned ? "[置顶] " : "") + row.name + unread + (time.isEmpty() ? "" : " · " + time));
        text(composer, row.paymentState != null ? row.paymentState + " " + row.preview : row.preview);
        boolean selected = selectedIds.contains(row.id);
        if (!selected) {
            P.V0_2.i(() -> {
                selectedState.setValue(new T5.j_2(row, Boolean.TRUE));
                errorState.setValue(null);
                return onSelect.c(Boolean.TRUE);
            }, null, !loading, null, null, null, null, null, null, (h6.f_2) (s, c, ch) -> {
                text((T.q_2) c, "更多：" + row.name);
                return T5.A_2.a;
            }, composer, 0, 0);
        } else {
            h6.c_2 onMenu = action -> {
                if ("pin".equals(action)) {
                    new MemberInsertAction(viewModel, row, 1).d();
                } else if ("delete".equals(action)) {
                    new MemberInsertAction(viewModel, row, 0).d();
                }
                return new ClearSelectionAction(row, onSelect, selectedState).d();
            };
            ConversationScreens.screenContent(row, null, !loading, onMenu, false, true, composer, 0);
            Object error = errorState.getValue();
            if (error != null) {
                text(composer, error.toString());
            }
        }
        return T5.A_2.a;
    }

    private static void text(T.q_2 composer, String value) {
        P.o3_2.b(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0);
    }
}
