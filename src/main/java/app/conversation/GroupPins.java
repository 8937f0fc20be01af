/*
 * The group screens' parts over the groups backend: on the list, the group notifications (openNotificationTask); on a
 * group's screen, its pinned mark (openGroupTask) and its pin board, whose messages are pinned and unpinned
 * (FavoriteActionCoroutine 0) and put in order by the owner (ActionTask 11).
 */
package app.conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.actions.ActionTask;
import app.chat.GroupDetails;
import app.chat.GroupNotification;
import app.chat.GroupsState;
import app.chat2.ChatViewModel;
import app.components.Components;
import app.content.PinnedItem;
import app.data.PinBoard;
import app.sync.ChatGroup;
import app.sync.ChatTarget;
import kotlin.Pair;

public final class GroupPins {
    /**
     * Only static composables live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private GroupPins() {
    }

    /** The group notifications, read when the list opens; a click opens one. */
    public static void notifications(ChatViewModel viewModel, T.q_2 composer) {
        // The effect key is a fixed string, so the notifications load once when this part enters
        // the composition, not on every recomposition.
        androidx.compose.runtime.EffectsKt.LaunchedEffect("group-notifications", (scope, continuation) -> {
            viewModel.loadGroupNotifications();
            return kotlin.Unit.INSTANCE;
        }, composer);
        // The state is read on each recomposition, so the buttons follow whatever list the view
        // model holds at that moment.
        GroupsState state = viewModel.getGroupsViewModel().getState().getValue();
        ConversationScreenKt.section(composer, 1140, () -> {
            for (GroupNotification notification : state.getNotifications()) {
                // A notification that cannot be entered only gets a suffix on its label; its
                // button stays enabled like the others.
                Components.button(composer, "群通知：" + notification.getGroupName() + (notification.getCanEnter() ? "" : "（不可进入）"),
                        true, () -> {
                            viewModel.openGroupNotification(notification.getId());
                            return kotlin.Unit.INSTANCE;
                        });
            }
            if (state.getNotice() != null) {
                Components.text(composer, state.getNotice());
            }
        });
    }

    /** A message's text as the group's latest messages hold it, or its id. */
    private static String textOf(List<Pair<String, String>> recent, String messageId) {
        // This is a linear scan where the first pair whose id matches wins, so duplicate ids show
        // the earlier text.
        for (Pair<String, String> message : recent) {
            if (message.getFirst().equals(messageId)) {
                return message.getSecond();
            }
        }
        // A pinned message that is not among the recent ones falls back to its raw id, so the
        // label is never empty.
        return messageId;
    }

    /** The group's pinned mark and its pin board, read each time a group is opened. */
    public static void board(ChatViewModel viewModel, ChatTarget group, T.q_2 composer) {
        T.Y_2 orderOpen = ConversationScreenKt.state(composer, 1141, Boolean.FALSE);
        T.Y_2 order = ConversationScreenKt.state(composer, 1142, Collections.emptyList());
        // The key joins the group's id with a suffix, so opening a different group reruns both
        // loads, while recompositions of the same group do not.
        androidx.compose.runtime.EffectsKt.LaunchedEffect(group.id + "\npins", (scope, continuation) -> {
            viewModel.openGroupFromBackend(group.groupId);
            viewModel.loadPinBoard(group.groupId);
            return kotlin.Unit.INSTANCE;
        }, composer);
        GroupsState groups = viewModel.getGroupsViewModel().getState().getValue();
        // Details may not have arrived yet; until then the member count is left off the mark line.
        GroupDetails details = groups.getDetails().get(group.groupId);
        Components.text(composer, (groups.getPinnedGroupIds().contains(group.groupId) ? "已置顶" : "未置顶")
                + (details != null ? " · " + details.getMemberCount() + " 人" : ""));
        PinBoard board = viewModel.pinBoards().getState().getValue().getPins().get(group.groupId);
        // With no board for this group, the list is empty, so the count shows 0 and the reorder
        // button stays disabled.
        List<String> pinned = board != null ? board.getMessageIds() : Collections.emptyList();
        List<Pair<String, String>> recent = (List<Pair<String, String>>) viewModel.groupRecentMessages.getValue();
        Components.text(composer, "置顶消息（" + pinned.size() + "）");
        ConversationScreenKt.section(composer, 1144, () -> {
            // Pinned ids come first as unpin buttons, then recent messages not already pinned as
            // pin buttons. For example, pinned [a] with recent a and b gives unpin a, then pin b.
            for (String id : pinned) {
                Components.button(composer, "取消置顶：" + textOf(recent, id), true, () -> {
                    viewModel.togglePinOnBoard(group.groupId, id);
                    return kotlin.Unit.INSTANCE;
                });
            }
            for (Pair<String, String> message : recent) {
                if (!pinned.contains(message.getFirst())) {
                    Components.button(composer, "置顶：" + message.getSecond(), true, () -> {
                        viewModel.togglePinOnBoard(group.groupId, message.getFirst());
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }
        });
        // The button is enabled only when at least two messages are pinned. It copies the pinned
        // ids into the order state, so moves never touch the board's own list.
        Components.button(composer, "调整置顶顺序", pinned.size() > 1, () -> {
            order.setValue(new ArrayList<>(pinned));
            orderOpen.setValue(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        });
        // The order dialog: moving up works on a copy; saving is the owner's (ActionTask 11), and closes it.
        ConversationScreenKt.section(composer, 1143, () -> {
            if ((Boolean) orderOpen.getValue()) {
                List<String> ids = (List<String>) order.getValue();
                ChatGroup open = viewModel.currentConversation.getValue();
                // With no open conversation the user counts as not owner. Only the save label
                // changes; the button stays enabled either way.
                boolean owner = open != null && open.isOwner;
                for (int i = 0; i < ids.size(); i++) {
                    // The loop index is copied into a final local so the row's lambdas can capture
                    // it.
                    int at = i;
                    Components.row(composer, null, () -> {
                        Components.text(composer, (at + 1) + ". " + textOf(recent, ids.get(at)));
                        // The first row cannot move up. Each move swaps with the previous entry in
                        // a fresh list, e.g. [x, y, z] with at = 2 gives [x, z, y], and setting a
                        // new list makes the state change visible.
                        Components.button(composer, "上移：" + textOf(recent, ids.get(at)), at > 0, () -> {
                            List<String> moved = new ArrayList<>(ids);
                            Collections.swap(moved, at, at - 1);
                            order.setValue(moved);
                            return kotlin.Unit.INSTANCE;
                        });
                    });
                }
                Components.button(composer, owner ? "保存顺序" : "保存顺序（群主可保存）", true, () -> {
                    List<PinnedItem> items = new ArrayList<>();
                    // Items follow the dialog's current order, with the id in both id slots and
                    // the text taken from the recent messages.
                    for (String id : ids) {
                        items.add(new PinnedItem(id, id, null, null, textOf(recent, id)));
                    }
                    // Once the task finishes, this callback empties the working order.
                    kotlin.jvm.functions.Function0 done = () -> {
                        order.setValue(Collections.emptyList());
                        return kotlin.Unit.INSTANCE;
                    };
                    return new ActionTask(items, done, viewModel, orderOpen, 11).invoke();
                });
            }
        });
    }
}
