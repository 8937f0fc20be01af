/*
 * The group screens, opened from the home screen's "群聊": the list of the groups this account is in, searchable, and
 * a group's screen with its top bar, its members' header and count, the chat it leads into and the management
 * buttons that go to the messaging service (rename, invite, remove, transfer, quit, dismiss).
 */
package app.conversation;

import java.util.List;

import app.chat2.ChatViewModel;
import app.chat3.GroupActionRunner;
import app.chat3.GroupHeaderContent;
import app.chat3.GroupScreenContent;
import app.components.Components;
import app.sync.ChatGroupRef;
import app.sync.ChatTarget;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

public final class GroupScreens {
    private GroupScreens() {
    }

    /** The group list: a search field and one button per group; a click opens the group's screen. */
    public static void list(ChatViewModel viewModel, T.q_2 composer) {
        T.Y_2 query = ConversationScreenKt.state(composer, 1101, "");
        Components.column(composer, null, () -> {
            Components.row(composer, null, () -> {
                Components.button(composer, "返回", true, () -> {
                    viewModel.closeGroupList();
                    return T5.A_2.a;
                });
                Components.text(composer, "群聊");
            });
            P.J1_2.a(query.getValue(), value -> {
                query.setValue(value);
                return T5.A_2.a;
            }, f0.n_2.b, true, false, null, null, "搜索群聊", null, null, null, null, null, false, null, null, null, true, 1, 1,
                    null, null, null, composer, 0, 0, 0, 0);
            List<ChatTarget> groups = viewModel.joinedGroups((String) query.getValue());
            boolean none = groups.isEmpty();
            ConversationScreenKt.section(composer, 1102, () -> {
                if (none) {
                    Components.text(composer, ((String) query.getValue()).trim().isEmpty() ? "还没有加入群聊" : "没有找到相关群聊");
                }
            });
            for (ChatTarget group : groups) {
                h6.c_2 open = ref -> {
                    viewModel.openGroupScreen(group);
                    return T5.A_2.a;
                };
                Components.button(composer, group.name, true,
                        new GroupActionRunner(open, new ChatGroupRef(group.groupId, group.name), 0));
            }
            Components.text(composer, "共 " + groups.size() + " 个群聊");
        });
    }

    /** A group's screen. */
    public static void group(ChatViewModel viewModel, T.q_2 composer) {
        ChatTarget group = (ChatTarget) viewModel.openGroup.getValue();
        T.Y_2 name = ConversationScreenKt.state(composer, 1111, "");
        T.Y_2 member = ConversationScreenKt.state(composer, 1112, "");
        GroupInfo info = (GroupInfo) viewModel.openGroupInfo.getValue();
        List<GroupMembersInfo> members = (List<GroupMembersInfo>) viewModel.openGroupMembers.getValue();
        boolean owner = info != null && viewModel.accountId().equals(info.getOwnerUserID());
        h6.a_2 back = () -> {
            viewModel.closeGroupScreen();
            return T5.A_2.a;
        };
        Components.column(composer, null, () -> {
            new GroupScreenContent(0, back).l(composer, 0);
            Components.text(composer, group.name);
            Object notice = viewModel.getNoticeState().getValue();
            ConversationScreenKt.section(composer, 1113, () -> {
                if (notice != null) {
                    Components.text(composer, (String) notice);
                }
                if (viewModel.getErrorMessage().getValue() != null) {
                    Components.text(composer, viewModel.getErrorMessage().getValue());
                }
            });
            new GroupScreenContent(1, () -> {
                viewModel.closeGroupScreen();
                viewModel.closeGroupList();
                viewModel.openChat(group.id, group.name);
                return T5.A_2.a;
            }).l(composer, 0);
            new GroupHeaderContent(members.size(), back).l(composer, 0);
            for (GroupMembersInfo m : members) {
                String role = info != null && m.getUserID().equals(info.getOwnerUserID()) ? "（群主）" : "";
                Components.text(composer, m.getNickname() + role);
            }
            P.J1_2.a(name.getValue(), value -> {
                name.setValue(value);
                return T5.A_2.a;
            }, f0.n_2.b, true, false, null, null, "新群名", null, null, null, null, null, false, null, null, null, true, 1, 1,
                    null, null, null, composer, 0, 0, 0, 0);
            Components.button(composer, "改群名", true, () -> {
                viewModel.renameGroup(group.groupId, (String) name.getValue());
                return T5.A_2.a;
            });
            P.J1_2.a(member.getValue(), value -> {
                member.setValue(value);
                return T5.A_2.a;
            }, f0.n_2.b, true, false, null, null, "成员账号", null, null, null, null, null, false, null, null, null, true, 1, 1,
                    null, null, null, composer, 0, 0, 0, 0);
            Components.row(composer, null, () -> {
                Components.button(composer, "邀请", true, () -> {
                    viewModel.inviteToGroup((String) member.getValue());
                    return T5.A_2.a;
                });
                Components.button(composer, "移出", owner, () -> {
                    viewModel.removeFromGroup((String) member.getValue());
                    return T5.A_2.a;
                });
                Components.button(composer, "转让群主", owner, () -> {
                    viewModel.transferGroup((String) member.getValue());
                    return T5.A_2.a;
                });
            });
            Components.button(composer, owner ? "解散群聊" : "退出群聊", true, () -> {
                viewModel.leaveGroup(owner);
                return T5.A_2.a;
            });
        });
    }
}
