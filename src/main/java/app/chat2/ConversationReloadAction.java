package app.chat2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.actions.ActionDispatcher;
import app.actions.BoundInvoker;
import app.actions.ComposeActionBlock;
import app.components.Components;
import app.conversation.ui.ConversationState;
import app.feature.ReloadState;
import app.sync.ChatController;
import app.sync.ChatGroup;
import app.sync.GroupMemberInfo;
import app.sync.MemberEntry;
import emoji.composer.MentionInputState;

/** A conversation's reload, its header, and the mention and mute sheets of its input. */
public final class ConversationReloadAction {
    private ConversationReloadAction() {
    }

    /** Content that can be reloaded: its reload button. */
    public static void ReloadContent(ReloadState state, f0.q_2 modifier, Function0 onReload, T.q_2 composer, int changed) {
        composer.b0(-371894735);
        Components.column(composer, modifier, () -> Components.button(composer, "重新加载", true, onReload::invoke));
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(state, modifier, onReload, changed, 5);
        }
    }

    /** The conversation's header: its menu, which onMenu hears with the conversation's state. */
    public static void ConversationHeader(ChatViewModel viewModel, ConversationState state, Function1 onMenu,
            T.q_2 composer, int changed) {
        composer.b0(1457613893);
        Components.row(composer, null, () -> Components.button(composer, "更多", true, () -> onMenu.invoke(state)));
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(viewModel, state, onMenu, changed, 18);
        }
    }

    /** The group's members whose name holds the typed query; onSelect hears the member picked. */
    public static void MentionSuggestions(MentionInputState mentionState, ChatGroup chatGroup, ChatController group,
            String query, h6.c_2 onSelect, T.q_2 composer, int changed) {
        composer.b0(-1940127646);
        Components.column(composer, null, () -> {
            for (GroupMemberInfo member : group.members) {
                String name = ChatUtils.displayName(member);
                if (name.contains(query)) {
                    Components.button(composer, "@" + name, true, () -> onSelect.c(member));
                }
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeActionBlock(mentionState, chatGroup, group, query, onSelect, changed);
        }
    }

    /** The sheet that mutes a member: the reasons to pick (setReason hears one), the reason picked, and permanent. */
    public static void MuteReasonSheet(List reasons, String reason, h6.c_2 setReason, h6.a_2 confirmPermanent,
            data.GroupMemberEntity member, T.q_2 composer, int changed) {
        composer.b0(856302187);
        Components.column(composer, null, () -> {
            Components.text(composer, member.nickname);
            for (Object option : reasons) {
                Components.button(composer, String.valueOf(option), true, () -> setReason.c(option));
            }
            Components.text(composer, reason);
            Components.button(composer, "永久禁言", true, confirmPermanent);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeActionBlock(reasons, reason, setReason, confirmPermanent, member, changed);
        }
    }

    /** The members mentioned in the draft. */
    public static void renderMentions(MentionInputState mentionState, T.q_2 composer, int changed) {
        composer.b0(-612847403);
        Components.row(composer, null, () -> {
            for (Object entry : (List) mentionState.members.getValue()) {
                Components.text(composer, "@" + ((MemberEntry) entry).label);
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionDispatcher(changed, 3, mentionState);
        }
    }

    /** Above the input: who the text being written mentions (everyone, or the members picked). */
    public static void Header(MentionInputState mentionState, T.q_2 composer, int changed) {
        StringBuilder names = new StringBuilder();
        if (Boolean.TRUE.equals(mentionState.allSelected.getValue())) {
            names.append("所有人");
        }
        for (Object member : (java.util.List) mentionState.members.getValue()) {
            names.append(names.length() > 0 ? "、" : "").append(((app.sync.MemberEntry) member).label);
        }
        if (names.length() > 0) {
            Components.text(composer, "已@：" + names);
        }
    }
}
