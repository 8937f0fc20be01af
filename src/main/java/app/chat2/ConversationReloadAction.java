/*
 * Draws parts of a conversation screen through Components calls: a reload button, a header menu,
 * mention suggestions, a mute-reason sheet, the mentioned members, and the input Panel. Panel gets
 * the ChatViewModel from its context and draws, in order, the red packet form, the input row, any
 * failed or pending sends, the mention picker, the emoji panel, the "+" panel and a spacer sized
 * from the keyboard and navigation bar insets. Several public functions finish by asking
 * composer.u() for a scope; when one comes back, they store an object built from their own
 * arguments in its d field. Panel's remembered values go through ConversationScreenKt.remembered
 * under keys offset by 0x50000.
 */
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
    /**
     * The class has only static members and is never instantiated.
     */
    private ConversationReloadAction() {
    }

    /** Content that can be reloaded: its reload button. */
    public static void ReloadContent(ReloadState state, f0.q_2 modifier, Function0 onReload, T.q_2 composer, int changed) {
        composer.b0(-371894735);
        Components.column(composer, modifier, () -> Components.button(composer, "重新加载", true, onReload::invoke));
        // When composer.u() returns a scope, a BoundInvoker built from this call's arguments and
        // changed is stored in its d field. A null scope leaves nothing stored.
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new BoundInvoker(state, modifier, onReload, changed, 5);
        }
    }

    /** The conversation's header: its menu, which onMenu hears with the conversation's state. */
    public static void ConversationHeader(ChatViewModel viewModel, ConversationState state, Function1 onMenu,
            T.q_2 composer, int changed) {
        composer.b0(1457613893);
        // Tapping 更多 passes the same state object to onMenu. viewModel is not read while drawing
        // and is only kept in the stored BoundInvoker.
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
            // Filtering is a case-sensitive substring test on ChatUtils.displayName, and chatGroup
            // is not read. An empty query, which is what Panel passes, matches every member.
            for (GroupMemberInfo member : group.members) {
                String name = ChatUtils.displayName(member);
                if (name.contains(query)) {
                    // The label puts @ before the name, but onSelect receives the GroupMemberInfo
                    // itself, not the label.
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
            // Each option gets its own button, labelled with String.valueOf, so a null entry reads
            // "null". A tap passes the original object to setReason, not the label.
            for (Object option : reasons) {
                Components.button(composer, String.valueOf(option), true, () -> setReason.c(option));
            }
            // The chosen reason is shown as plain text. The 永久禁言 button runs confirmPermanent
            // without reading reason here.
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
            // Each element is cast to MemberEntry, so any other element type throws
            // ClassCastException, and a null list throws in the loop.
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
        // Example: allSelected true and members labelled A and B give "已@：所有人、A、B". With nothing
        // selected the builder stays empty and no text is drawn.
        StringBuilder names = new StringBuilder();
        if (Boolean.TRUE.equals(mentionState.allSelected.getValue())) {
            names.append("所有人");
        }
        for (Object member : (java.util.List) mentionState.members.getValue()) {
            // The 、 separator goes in only once something comes before it, so a lone member A
            // gives "已@：A".
            names.append(names.length() > 0 ? "、" : "").append(((app.sync.MemberEntry) member).label);
        }
        if (names.length() > 0) {
            Components.text(composer, "已@：" + names);
        }
    }

    /**
     * The red packet form: the amount (the total, shared at random or evenly, in a group), the greeting and, in a group,
     * the kind of shares; the wallet's balance; 塞钱进红包 sends it.
     */
    private static void redPacketForm(ChatViewModel viewModel, T.q_2 composer) {
        // When currentConversation is null, the form is laid out as a direct chat with no
        // share-kind button.
        app.sync.ChatGroup chat = viewModel.currentConversation.getValue();
        boolean group = chat != null && chat.isGroup;
        app.ui.theme.AppColors colors = app.theme.AppTheme.INSTANCE.colors(composer);
        P.b3_2 fieldColors = P.C1_2.c(0L, colors.divider, colors.divider, 0L, m0.w_2.i, m0.w_2.i, 0L, composer, 2147477455);
        Components.text(composer, "发红包");
        // Each edit stores the new text in redPacketAmount, and the field reads that value back on
        // the next draw.
        new app.actions.RedPacketContent(group, new app.theme.TextColors(colors.chipText, colors.hintText), false,
                (String) viewModel.redPacketAmount.getValue(), value -> {
                    viewModel.redPacketAmount.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }, fieldColors).l(composer, 0);
        P.J1_2.a(viewModel.redPacketGreeting.getValue(), value -> {
            viewModel.redPacketGreeting.setValue(value);
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, true, false, null, "祝福语", null, null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
        if (group) {
            // Any redPacketType other than "random", null included, counts as the even kind, so
            // the first tap from that state sets "random".
            boolean random = "random".equals(viewModel.redPacketType.getValue());
            Components.button(composer, random ? "拼手气红包（点此改为普通红包）" : "普通红包（点此改为拼手气红包）", true, () -> {
                viewModel.redPacketType.setValue(random ? "equal" : "random");
                return kotlin.Unit.INSTANCE;
            });
        }
        // Until getWalletSummary holds a value, the balance line reads 正在加载 instead of an amount.
        app.openim.session.WalletAccount wallet = viewModel.getWalletSummary().getValue();
        Components.text(composer, "余额：" + (wallet != null ? app.conversation.WalletScreen.money(wallet.getBalance()) : "正在加载"));
        Components.row(composer, null, () -> {
            // 塞钱进红包 only calls sendRedPacket. 取消 clears redPacketForm, and Panel draws this form
            // only while that flag is true.
            Components.button(composer, "塞钱进红包", true, () -> {
                viewModel.sendRedPacket();
                return kotlin.Unit.INSTANCE;
            });
            Components.button(composer, "取消", true, () -> {
                viewModel.redPacketForm.setValue(false);
                return kotlin.Unit.INSTANCE;
            });
        });
    }

    /**
     * The input bar: while the account may write, the input row (text or voice, emoji, send or "+"), the members to
     * pick for a mention that is being written, and the emoji or "+" panel that is open; a muted account sees why it
     * can't. The text being written comes from inputValue and goes out through onTextChange; the caret follows
     * pendingPosition when something was put in.
     */
    public static void Panel(String inputValue, h6.c_2 onTextChange, boolean voiceMode, boolean owner, boolean privileged,
            h6.a_2 onToggleVoice, h6.a_2 onPick, h6.a_2 onCall, h6.a_2 onCancelCall, h6.a_2 onCamera,
            h6.a_2 onToggleActions, h6.a_2 onToggleEmoji, h6.a_2 onSend, boolean focused, boolean isOperator,
            boolean active, h6.a_2 onClosePanel, boolean actionsPanel, boolean restricted, boolean emojiPanel,
            int cursorPosition, Integer pendingPosition, h6.e_2 onSelectionChanged, T.q_2 composer, int changed,
            int changed1, int changed2) {
        // A muted account (active false) sees only the notice, and the method returns before any
        // state is remembered or the view model is read.
        if (!active) {
            Components.text(composer, "你已被禁言，暂时不能发言");
            return;
        }
        // The context is cast to ActivityLauncher and later to Activity, so any other context
        // throws ClassCastException.
        android.content.Context context = (android.content.Context) composer.l(
                androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b);
        ChatViewModel viewModel = ((app.launch.ActivityLauncher) context).viewModel();
        // The field is created once from inputValue, with the caret at the end of the text.
        T.Y_2 field = remember(composer, 1, () -> T.d_2.U(new I1.n0_2(inputValue, inputValue.length(), inputValue.length()), T.S_2.p));
        I1.n0_2 shown = (I1.n0_2) field.getValue();
        // When inputValue changes from outside, the field is replaced. The caret goes to
        // pendingPosition clamped to the text length, or to the end if none is given. Example: for
        // "hello", pendingPosition 9 puts the caret at 5 and pendingPosition 2 puts it at 2.
        if (!shown.text.equals(inputValue)) {
            int caret = pendingPosition != null ? Math.min(pendingPosition, inputValue.length()) : inputValue.length();
            field.setValue(new I1.n0_2(inputValue, caret, caret));
        }
        // recorder, recording, startedAt and voiceSink are passed to ChatInputContent. voiceSink
        // forwards the File and Long it receives to viewModel.sendVoice.
        T.Y_2 recorder = remember(composer, 2, () -> T.d_2.U(null, T.S_2.p));
        T.Y_2 recording = remember(composer, 3, () -> T.d_2.U(null, T.S_2.p));
        T.Y_2 startedAt = remember(composer, 4, () -> T.d_2.U(0L, T.S_2.p));
        T.Y_2 voiceSink = remember(composer, 5, () -> T.d_2.U((h6.e_2) (file, millis) -> {
            viewModel.sendVoice((java.io.File) file, (Long) millis);
            return kotlin.Unit.INSTANCE;
        }, T.S_2.p));
        T.Y_2 wantsFocus = remember(composer, 6, () -> T.d_2.U(Boolean.FALSE, T.S_2.p));
        k0.n_2 focusRequester = (k0.n_2) remembered(composer, 7, k0.n_2::new);
        // The red packet form opens above the input row.
        app.conversation.ConversationScreenKt.section(composer, 301, () -> {
            if ((Boolean) viewModel.redPacketForm.getValue()) {
                redPacketForm(viewModel, composer);
            }
        });
        // The input row gets the same field value kept above, together with the keyboard
        // controller and the focus manager read from composition locals.
        new app.actions.ChatInputContent(voiceMode,
                (F0.Y0_2) composer.l(androidx.compose.ui.platform.CompositionLocalsKt.LocalSoftwareKeyboardController),
                onToggleVoice, restricted, false, onSend, true, recorder, recording, startedAt, voiceSink, privileged,
                focusRequester, onClosePanel, false, onTextChange, onSelectionChanged, emojiPanel, onToggleEmoji,
                (k0.g_2) composer.l(androidx.compose.ui.platform.CompositionLocalsKt.LocalFocusManager), inputValue, owner,
                onSend, onToggleActions, wantsFocus, viewModel.voiceNote, field, actionsPanel).l(composer, 0);
        // A failed send's text stays on screen with a 重试 button that runs retrySend, for as long
        // as failedSend is non-null.
        if (viewModel.failedSend.getValue() != null) {
            Components.text(composer, (String) viewModel.failedSend.getValue());
            Components.button(composer, "重试", true, () -> viewModel.retrySend.invoke());
        }
        // Each item in sending gets its own 正在发送 line, in list order.
        for (Object name : (List) viewModel.sending.getValue()) {
            Components.text(composer, "正在发送：" + name);
        }
        emoji.composer.MentionInputState mentions = viewModel.getMentionInput();
        app.sync.ChatController controller = viewModel.getChatController().getValue();
        // The mention controls appear only while mentionActive is true and a ChatController is
        // loaded.
        if (Boolean.TRUE.equals(mentions.mentionActive.getValue()) && controller != null) {
            h6.c_2 pickMember = new app.actions.InputActionHandler(viewModel, viewModel.draft, 1);
            // @所有人 goes through the same InputActionHandler as a picked member, with a Member
            // whose first field is "@all" and whose others are null.
            Components.button(composer, "@所有人", true, () -> pickMember.c(new app.model.Member("@all", null, null)));
            // A member picked in the list is held for the input, which puts the mention in at once.
            T.Y_2 picked = remember(composer, 9, () -> T.d_2.U(null, T.S_2.p));
            // The ActionTask may put a value in picked. That value is read and cleared straight
            // away, so it is used only once, and it reaches pickMember only if one was held.
            // getOpenChat must hold a value here or getFirst throws.
            h6.c_2 onPicked = member -> {
                new app.actions.ActionTask(new emoji.composer.MentionResult((GroupMemberInfo) member, false), viewModel,
                        viewModel.getOpenChat().getValue().getFirst(), picked).invoke();
                Object held = picked.getValue();
                picked.setValue(null);
                return held != null ? pickMember.c(held) : kotlin.Unit.INSTANCE;
            };
            // The query is always empty, so the controller's full member list is shown.
            MentionSuggestions(mentions, viewModel.currentConversation.getValue(), controller, "", onPicked, composer, 0);
            app.actions.ThunkTask cancel = new app.actions.ThunkTask(mentions, 22,
                    (kotlin.jvm.functions.Function0) () -> kotlin.Unit.INSTANCE);
            Components.button(composer, "取消@", true, cancel::invoke);
        }
        if (emojiPanel) {
            h6.c_2 insert = new app.actions.InputActionHandler(viewModel, viewModel.draft, 2);
            // The second argument is true only when the input holds text that is not all
            // whitespace.
            emoji.composer.EmojiComposer.emojiPicker(240f, !inputValue.trim().isEmpty(), insert, onSend, () -> {
                // Delete removes the code point just before the draft cursor, after clamping the
                // cursor to the text length. Example: "a😀" (length 3) with the cursor at 3 gives
                // offsetByCodePoints(3, -1) = 1, so the text becomes "a" and the cursor moves to
                // 1, dropping the whole surrogate pair. With the cursor at 0 nothing changes.
                int caret = Math.min((Integer) viewModel.draftEditor().cursor.getValue(), inputValue.length());
                if (caret > 0) {
                    int before = inputValue.offsetByCodePoints(caret, -1);
                    onTextChange.c(inputValue.substring(0, before) + inputValue.substring(caret));
                    viewModel.draftEditor().moveCursor(before);
                }
                return kotlin.Unit.INSTANCE;
            }, composer, 0);
        }
        // The "+" panel offers file, red packet, camera, video, voice call and, while a call is
        // pending, its extra buttons.
        if (actionsPanel) {
            Components.row(composer, null, () -> {
                Components.button(composer, "文件", true, onPick);
                Components.button(composer, "红包", true, () -> {
                    viewModel.openRedPacketForm();
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "拍摄", true, onCamera);
                Components.button(composer, "录像", true, () -> {
                    // The clip comes back to the pick (MainActivity.onActivityResult) and is sent.
                    viewModel.startPick();
                    ((android.app.Activity) context).startActivityForResult(
                            new android.content.Intent(context, com.xindatong.android.VideoCaptureActivity.class),
                            com.xindatong.android.VideoCaptureActivity.REQUEST_CODE);
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "语音通话", true, onCall);
                // 取消通话 and the microphone-settings button appear only while pendingTarget is set.
                // The prompt flag starts true and goes to the ActionTask that 去设置打开麦克风 runs.
                if (viewModel.pendingTarget != null) {
                    Components.button(composer, "取消通话", true, onCancelCall);
                    T.Y_2 prompt = remember(composer, 8, () -> T.d_2.U(Boolean.TRUE, T.S_2.p));
                    app.actions.ActionTask openSettings = new app.actions.ActionTask((Object) viewModel,
                            (Object) ((app.launch.ActivityLauncher) context).launcher(), (Object) prompt, (Object) context, 3);
                    Components.button(composer, "去设置打开麦克风", true, openSettings::invoke);
                }
            });
        }
        // The inset spacer is emitted on every draw of a writable panel, after all the other
        // panels.
        aboveKeyboard(context, composer);
    }

    /**
     * Keeps the input above the keyboard: the gap below the bar is the keyboard's height, or the navigation bar's
     * plus the bar's spacing when that is more.
     */
    private static void aboveKeyboard(android.content.Context context, T.q_2 composer) {
        // Insets are read from the decor view each time a lambda runs, not captured once.
        android.view.View root = ((android.app.Activity) context).getWindow().getDecorView();
        Z0.Density density = () -> context.getResources().getDisplayMetrics().density;
        // Both inset lambdas ignore their argument and query the window directly through
        // bottomInset.
        w.WindowInsets keyboard = d -> bottomInset(root, android.view.WindowInsets.Type.ime());
        w.WindowInsets navigation = d -> bottomInset(root, android.view.WindowInsets.Type.navigationBars());
        T.Y_2 spacing = remember(composer, 10, () -> T.d_2.U(new Z0.Dp(app.actions.ChatInputMetrics.spacing), T.S_2.p));
        // The ActionTask combines density, spacing and the two insets into a Pair. Only the Pair's
        // first element, a Float, is used for the emitted node.
        T5.Pair gap = (T5.Pair) new app.actions.ActionTask((Object) density, (Object) spacing, (Object) keyboard,
                (Object) navigation, 10).invoke();
        E0.LayoutNode.emit(composer, androidx.compose.foundation.layout.d_2.f(f0.n_2.b, (Float) gap.first), null, null);
    }

    /**
     * Returns the bottom inset of the given type, in pixels, or 0 while getRootWindowInsets is
     * null, as it is before the view is attached.
     */
    private static int bottomInset(android.view.View root, int type) {
        android.view.WindowInsets insets = root.getRootWindowInsets();
        return insets != null ? insets.getInsets(type).bottom : 0;
    }

    /**
     * Narrows the remembered value to T.Y_2 for the mutable holders. The value built by
     * k0.n_2::new goes through remembered directly.
     */
    private static T.Y_2 remember(T.q_2 composer, int key, h6.a_2 factory) {
        return (T.Y_2) remembered(composer, key, factory);
    }

    private static Object remembered(T.q_2 composer, int key, h6.a_2 factory) {
        // Keys are offset by 0x50000, so key 7 becomes 0x50007. No two call sites in this class
        // use the same key (1 to 10).
        return app.conversation.ConversationScreenKt.remembered(composer, 0x50000 + key, factory);
    }

    /**
     * One ImageVector is built once, so defaultLabel returns the same instance on every call.
     */
    private static final androidx.compose.ui.graphics.vector.ImageVector CHEVRON =
            new androidx.compose.ui.graphics.vector.ImageVector("KeyboardArrowRight");

    /** The trailing icon of a row that opens more: a chevron. */
    public static androidx.compose.ui.graphics.vector.ImageVector defaultLabel() {
        return CHEVRON;
    }
}
