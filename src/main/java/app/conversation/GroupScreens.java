/*
 * The group screens, opened from the home screen's "群聊": the list of the groups this account is in, searchable, and
 * a group's screen with its top bar, its notice, its mute settings card, its introduction, its members' header and
 * count, the chat it leads into, the account's nickname, the rename dialog and the management buttons that go to the
 * messaging service (invite, remove, transfer, quit, dismiss).
 */
package app.conversation;

import java.util.List;

import app.actions.ActionTask;
import app.actions.GroupMuteSettingsContent;
import app.actions.MemberRole;
import app.actions.NonBlankForwarder;
import app.actions.NoticeCardContent;
import app.actions.PreferenceSortAction;
import app.actions.RedPacketContent;
import app.actions.ThunkTask;
import app.chat.GroupDetails;
import app.chat2.ChatViewModel;
import app.chat3.GroupActionRunner;
import app.chat3.GroupHeaderContent;
import app.chat3.GroupListBuilder;
import app.chat3.GroupScreenContent;
import app.chat3.NoticeItem;
import app.chat3.StateToggleAction;
import app.ui.profile.ProfileComposable;
import app.components.Components;
import app.sync.ChatGroup;
import app.openim.session.Announcement;
import app.openim.session.GroupDetailsDto;
import app.sync.ChatGroupRef;
import app.sync.ChatTarget;
import app.sync.ConversationOps;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

public final class GroupScreens {
    private GroupScreens() {
    }

    /**
     * The group list, drawn by GroupListBuilder: the search field, then the groups in cards under the sections of
     * contacts (kind 0), or while searching one row per group found (the flat kind); a click opens the group's screen.
     */
    public static void list(ChatViewModel viewModel, T.q_2 composer) {
        T.Y_2 query = ConversationScreenKt.state(composer, 1101, "");
        Components.column(composer, null, () -> {
            Components.row(composer, null, () -> {
                Components.button(composer, "返回", true, () -> {
                    viewModel.closeGroupList();
                    return kotlin.Unit.INSTANCE;
                });
                Components.text(composer, "群聊");
            });
            String search = ((String) query.getValue()).trim();
            java.util.ArrayList<ChatGroup> all = viewModel.groupListItems("");
            java.util.ArrayList<ChatGroup> items = search.isEmpty() ? all : viewModel.groupListItems(search);
            h6.c_2 open = item -> {
                ChatGroup group = (ChatGroup) item;
                h6.c_2 openScreen = ref -> {
                    for (ChatTarget target : viewModel.joinedGroups("")) {
                        if (target.id.equals(group.id)) {
                            viewModel.openGroupScreen(target);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                };
                return new GroupActionRunner(openScreen, new ChatGroupRef(group.groupId, group.name), 0).d();
            };
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(null,
                    new GroupListBuilder(all, items, query, open, search.isEmpty() ? 0 : 1), composer);
            GroupPins.notifications(viewModel, composer);
        });
    }

    private static final androidx.compose.foundation.lazy.LazyItemScope ITEM_SCOPE =
            new androidx.compose.foundation.lazy.LazyItemScope() {
            };

    /** The group with its mute settings from its details (minutes to hours), as the mute settings card reads it. */
    static app.sync.ChatController controller(ChatTarget group, GroupDetails details) {
        if (details == null) {
            return new app.sync.ChatController(group.groupId, java.util.Collections.emptyList());
        }
        Integer start = details.getMuteStartMinute();
        Integer end = details.getMuteEndMinute();
        return new app.sync.ChatController(group.groupId, java.util.Collections.emptyList(), details.getMuteMode(),
                "always".equals(details.getMuteMode()), details.getMuteWeekdays(), start != null ? start / 60 : null,
                end != null ? end / 60 : null, details.getAnnouncement());
    }

    /** The group's members with their mute ends, as the mute settings card counts them. */
    static java.util.List entities(List<GroupMembersInfo> members) {
        java.util.ArrayList out = new java.util.ArrayList();
        for (GroupMembersInfo member : members) {
            out.add(new data.GroupMemberEntity(member.getUserID(), member.getNickname(), member.getMuteEndTime()));
        }
        return out;
    }

    /** The group's mute mode as the screen names it. */
    static String muteText(GroupDetails details) {
        if (details == null || details.getMuteMode() == null || "off".equals(details.getMuteMode())) {
            return "关闭";
        }
        if ("always".equals(details.getMuteMode())) {
            return "一直开启";
        }
        Integer start = details.getMuteStartMinute();
        Integer end = details.getMuteEndMinute();
        if (start == null || end == null) {
            return "定时开启";
        }
        return String.format(java.util.Locale.ROOT, "定时开启 %02d:%02d～%s%02d:%02d", start / 60, start % 60,
                end < start ? "次日" : "", end / 60, end % 60);
    }

    /** The group's row as the conversation list holds it now, or the one that was opened. */
    static ChatTarget current(ChatViewModel viewModel, ChatTarget opened) {
        for (ChatTarget row : viewModel.conversationsFlow.getValue()) {
            if (row.id.equals(opened.id)) {
                return row;
            }
        }
        return opened;
    }

    /** The notice card's colour: orange. */
    private static final long NOTICE_COLOR = 0xFFFF980000000000L;

    /**
     * The group's notices from its details on the groups backend: NoticeCardContent kind 0 shows the current one and
     * how many there are, unless it is blank; its click opens the notices through ThunkTask 5.
     */
    static void notices(ChatViewModel viewModel, T.q_2 composer, ChatTarget group) {
        T.Y_2 part = ConversationScreenKt.state(composer, 1130, null);
        androidx.compose.runtime.EffectsKt.LaunchedEffect(group.id, (scope, continuation) -> {
            part.setValue(null);
            viewModel.loadGroupNotices(group.groupId);
            return kotlin.Unit.INSTANCE;
        }, composer);
        GroupDetailsDto dto = (GroupDetailsDto) viewModel.openGroupNotices.getValue();
        Announcement current = dto != null && dto.id.equals(group.groupId) ? dto.currentAnnouncement : null;
        boolean shown = current != null && !kotlin.text.StringsKt.isBlank(current.getContent());
        // The notices' part: the group's pinned, current and latest announcements, each once, and a close button.
        kotlin.jvm.functions.Function3<Object, Object, Object, Object> content = shown ? (scope, c, changed) -> {
            java.util.LinkedHashMap<String, Announcement> each = new java.util.LinkedHashMap<>();
            for (Announcement announcement : new Announcement[] {dto.pinnedAnnouncement, current, dto.latestAnnouncement}) {
                if (announcement != null) {
                    each.putIfAbsent(announcement.getId(), announcement);
                }
            }
            for (Announcement announcement : each.values()) {
                Components.text((T.q_2) c, "公告：" + announcement.getContent() + "（" + announcement.getCreatedAt() + "）");
            }
            Components.button((T.q_2) c, "关闭公告", true, () -> {
                part.setValue(null);
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        } : null;
        ConversationScreenKt.section(composer, 1131, () -> {
            if (shown) {
                h6.Function1 open = item -> new ThunkTask(content, 5, part).invoke();
                new NoticeCardContent(open, new NoticeItem(current.getContent(), dto.announcementCount), NOTICE_COLOR, 0)
                        .invoke(composer, 0);
            }
            if (content != null && part.getValue() == MemberRole.ANNOUNCEMENT) {
                content.invoke(null, composer, 0);
            }
        });
    }

    /**
     * The schedule's time picker: the time typed as hours and minutes, confirmed by ProfileComposable kind 5 into the
     * start or the end (as picker names it).
     */
    static void timePicker(T.Y_2 picker, T.Y_2 start, T.Y_2 end, T.q_2 composer) {
        T.Y_2 typed = ConversationScreenKt.state(composer, 1166, "");
        Components.text(composer, "start".equals(picker.getValue()) ? "开始时间" : "结束时间");
        P.J1_2.a(typed.getValue(), value -> {
            typed.setValue(value);
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, true, false, null, null, "时:分", null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
        java.util.regex.Matcher time = java.util.regex.Pattern.compile("([01]?\\d|2[0-3]):([0-5]\\d)")
                .matcher(((String) typed.getValue()).trim());
        boolean valid = time.matches();
        ConversationScreenKt.section(composer, 1167, () -> {
            if (valid) {
                new ProfileComposable(new P.K3_2(Integer.parseInt(time.group(1)), Integer.parseInt(time.group(2))),
                        picker.getValue(), start, end, picker, 5).l(composer, 0);
            }
        });
    }

    /** A group's screen. */
    public static void group(ChatViewModel viewModel, T.q_2 composer) {
        ChatTarget opened = (ChatTarget) viewModel.openGroup.getValue();
        // The row as the conversation list holds it now, so a new name shows at once.
        ChatTarget group = current(viewModel, opened);
        T.Y_2 name = ConversationScreenKt.state(composer, 1111, "");
        T.Y_2 member = ConversationScreenKt.state(composer, 1112, "");
        T.Y_2 introOpen = ConversationScreenKt.state(composer, 1114, Boolean.FALSE);
        T.Y_2 introText = ConversationScreenKt.state(composer, 1115, null);
        T.Y_2 muteOpen = ConversationScreenKt.state(composer, 1119, Boolean.FALSE);
        T.Y_2 mutedOpen = ConversationScreenKt.state(composer, 1120, Boolean.FALSE);
        T.Y_2 selectedMember = ConversationScreenKt.state(composer, 1124, "");
        // The group's details from the groups backend, loaded through ActionTask 0 each time a group is opened.
        androidx.compose.runtime.EffectsKt.LaunchedEffect(group.id, (scope, continuation) -> {
            viewModel.groupDetailsLoading.setValue(Boolean.TRUE);
            new ActionTask(0, viewModel.openGroupConversation, viewModel, viewModel.openGroupDetails,
                    viewModel.groupDetailsLoading, false).invoke();
            return kotlin.Unit.INSTANCE;
        }, composer);
        GroupDetails details = (GroupDetails) viewModel.openGroupDetails.getValue();
        // The group's notice: NonBlankForwarder hands a non-blank announcement on with a StateCallback that marks it
        // read, once per group and announcement.
        T.Y_2 noticeRead = ConversationScreenKt.state(composer, 1121, Boolean.FALSE);
        T.Y_2 shownNotice = ConversationScreenKt.state(composer, 1122, null);
        app.sync.ChatController withNotice = controller(group, details);
        androidx.compose.runtime.EffectsKt.LaunchedEffect(group.id + "\n" + withNotice.text,
                new NonBlankForwarder(withNotice, (h6.Function2) (text, onRead) -> {
                    shownNotice.setValue(new Object[] {text, onRead});
                    return kotlin.Unit.INSTANCE;
                }, noticeRead, null), composer);
        String intro = ((java.util.Map<String, String>) viewModel.groupIntros.getValue()).getOrDefault(group.groupId, "");
        GroupInfo info = (GroupInfo) viewModel.openGroupInfo.getValue();
        List<GroupMembersInfo> members = (List<GroupMembersInfo>) viewModel.openGroupMembers.getValue();
        // The owner as the messaging service names it.
        boolean owner = info != null && info.getOwnerUserID().equals(viewModel.getOpenIm().userId());
        h6.a_2 back = () -> {
            viewModel.closeGroupScreen();
            return kotlin.Unit.INSTANCE;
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
            // Into the group chat through the chat bus: ThunkTask 6 posts "g:" and the group id, the view model opens it.
            new GroupScreenContent(1, () -> new ThunkTask(group.groupId, 6, new ConversationOps(group.name)).invoke())
                    .l(composer, 0);
            GroupPins.board(viewModel, group, composer);
            boolean loading = (Boolean) viewModel.groupDetailsLoading.getValue();
            Components.text(composer, details != null ? "群公告：" + (details.getAnnouncement().isEmpty() ? "暂无公告"
                    : details.getAnnouncement()) : loading ? "正在加载群资料…" : "群资料未加载");
            notices(viewModel, composer, group);
            ConversationScreenKt.section(composer, 1123, () -> {
                Object[] shown = (Object[]) shownNotice.getValue();
                if (shown != null && !(Boolean) noticeRead.getValue()) {
                    Components.text(composer, "新群公告：" + shown[0]);
                    Components.button(composer, "知道了", true, (h6.a_2) shown[1]);
                }
            });
            // The mute settings card: the mute-all row opens the modes, the muted-members row the members to mute.
            new GroupMuteSettingsContent(controller(group, details), entities(members), muteOpen, mutedOpen, 1)
                    .k(ITEM_SCOPE, composer, 0);
            ConversationScreenKt.section(composer, 1116, () -> {
                if ((Boolean) muteOpen.getValue()) {
                    Components.text(composer, owner ? "全员禁言：" + muteText(details) : "全员禁言：" + muteText(details) + "（群主可设置）");
                    // The mode and schedule editor (ProfileComposable kind 4) over states that start from the group's
                    // settings; 保存 hands them to the group's settings.
                    T.Y_2 mode = ConversationScreenKt.state(composer, 1160,
                            details != null && details.getMuteMode() != null ? details.getMuteMode() : "off");
                    T.Y_2 start = ConversationScreenKt.state(composer, 1161,
                            details != null && details.getMuteStartMinute() != null ? details.getMuteStartMinute() : 22 * 60);
                    T.Y_2 end = ConversationScreenKt.state(composer, 1162,
                            details != null && details.getMuteEndMinute() != null ? details.getMuteEndMinute() : 7 * 60);
                    T.Y_2 days = ConversationScreenKt.state(composer, 1163, details != null ? details.getMuteWeekdays() : 31);
                    T.Y_2 picker = ConversationScreenKt.state(composer, 1164, null);
                    new ProfileComposable(mode, start, picker, end, days).l(composer, 0);
                    ConversationScreenKt.section(composer, 1165, () -> {
                        if (picker.getValue() != null) {
                            timePicker(picker, start, end, composer);
                        }
                    });
                    Components.row(composer, null, () -> {
                        Components.button(composer, "保存", owner, () -> {
                            viewModel.setGroupMute((String) mode.getValue(), (Integer) start.getValue(), (Integer) end.getValue(),
                                    (Integer) days.getValue());
                            return kotlin.Unit.INSTANCE;
                        });
                        Components.button(composer, "完成", true, new StateToggleAction(1, muteOpen));
                    });
                }
            });
            ConversationScreenKt.section(composer, 1118, () -> {
                if ((Boolean) mutedOpen.getValue()) {
                    // Muting a member goes through PreferenceSortAction kind 0, which hands on the member's id.
                    h6.e_2 mute = (userId, seconds) -> {
                        viewModel.muteGroupMember((String) userId, (Long) seconds);
                        return kotlin.Unit.INSTANCE;
                    };
                    for (Object item : entities(members)) {
                        data.GroupMemberEntity entity = (data.GroupMemberEntity) item;
                        java.time.Instant until = util.MuteStatus.isMuted(entity, java.time.Instant.now());
                        Components.row(composer, null, () -> {
                            Components.text(composer, entity.nickname + (until != null ? "（禁言中）" : ""));
                            Components.button(composer, "禁言10分钟：" + entity.nickname, owner,
                                    () -> new PreferenceSortAction(0, mute).l(entity, 600L));
                            Components.button(composer, "解除禁言：" + entity.nickname, owner && until != null,
                                    () -> new PreferenceSortAction(0, mute).l(entity, 0L));
                        });
                    }
                    Components.button(composer, "完成", true, new StateToggleAction(1, mutedOpen));
                }
            });
            Components.button(composer, "群简介", true, new StateToggleAction(14, introOpen));
            // The introduction's sheet: RedPacketContent kind 1 around IntroEditorContent; the owner may write it.
            ConversationScreenKt.section(composer, 1117, () -> {
                if ((Boolean) introOpen.getValue()) {
                    h6.a_2 close = new StateToggleAction(1, introOpen);
                    h6.c_2 save = text -> {
                        viewModel.saveGroupIntro((String) text);
                        introOpen.setValue(Boolean.FALSE);
                        return kotlin.Unit.INSTANCE;
                    };
                    new RedPacketContent(close, false, save, introText, owner, intro).l(composer, 0);
                }
            });
            new GroupHeaderContent(members.size(), back).l(composer, 0);
            // Each member's row: its name, and the group named after it through ActionTask 1.
            java.util.ArrayList<app.sync.GroupMemberInfo> infos = new java.util.ArrayList<>();
            for (GroupMembersInfo groupMember : members) {
                infos.add(new app.sync.GroupMemberInfo(groupMember.getUserID(), groupMember.getNickname()));
            }
            app.sync.ChatController withMembers = new app.sync.ChatController(group.groupId, infos);
            for (GroupMembersInfo groupMember : members) {
                String role = info != null && groupMember.getUserID().equals(info.getOwnerUserID()) ? "（群主）" : "";
                Components.row(composer, null, () -> {
                    Components.text(composer, groupMember.getNickname() + role);
                    Components.button(composer, "用作群名：" + groupMember.getNickname(), true, () -> {
                        selectedMember.setValue(groupMember.getUserID());
                        return new ActionTask(1, viewModel.openGroupConversation, viewModel, withMembers, selectedMember,
                                false).invoke();
                    });
                });
            }
            GroupSettings.nickname(viewModel, composer);
            // The rename dialog: ProfileComposable kind 3 confirms it, renaming the messaging group; its callback
            // renames the groups backend's copy.
            T.Y_2 renaming = ConversationScreenKt.state(composer, 1168, null);
            Components.button(composer, "改群名", true, () -> {
                renaming.setValue(group.groupId);
                return kotlin.Unit.INSTANCE;
            });
            ConversationScreenKt.section(composer, 1169, () -> {
                if (renaming.getValue() != null) {
                    P.J1_2.a(name.getValue(), value -> {
                        name.setValue(value);
                        return kotlin.Unit.INSTANCE;
                    }, f0.n_2.b, true, false, null, null, "新群名", null, null, null, null, null, false, null, null, null, true, 1,
                            1, null, null, null, composer, 0, 0, 0, 0);
                    h6.c_2 renamed = text -> {
                        viewModel.renameGroupOnServer(group.groupId, (String) text);
                        return kotlin.Unit.INSTANCE;
                    };
                    new ProfileComposable(viewModel, (String) name.getValue(), new ChatGroupRef(group.groupId, group.name), renamed,
                            renaming).l(composer, 0);
                }
            });
            Components.button(composer, "签到", true, () -> {
                viewModel.sendCheckIn(group.groupId, 1);
                return kotlin.Unit.INSTANCE;
            });
            P.J1_2.a(member.getValue(), value -> {
                member.setValue(value);
                return kotlin.Unit.INSTANCE;
            }, f0.n_2.b, true, false, null, null, "成员名称或账号", null, null, null, null, null, false, null, null, null, true, 1, 1,
                    null, null, null, composer, 0, 0, 0, 0);
            Components.row(composer, null, () -> {
                Components.button(composer, "邀请", true, () -> {
                    viewModel.inviteToGroup((String) member.getValue());
                    return kotlin.Unit.INSTANCE;
                });
                // An account id added over the groups backend, which adds it to the messaging group too.
                Components.button(composer, "添加成员", true, () -> {
                    viewModel.addGroupMember(group.groupId, (String) member.getValue());
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "移出", owner, () -> {
                    viewModel.removeFromGroup((String) member.getValue());
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "转让群主", owner, () -> {
                    viewModel.transferGroup((String) member.getValue());
                    return kotlin.Unit.INSTANCE;
                });
            });
            Components.button(composer, owner ? "解散群聊" : "退出群聊", true, () -> {
                viewModel.leaveGroup(owner);
                return kotlin.Unit.INSTANCE;
            });
        });
    }
}
