/*
 * Draws the open conversation's chat screen on every composition pass, from the view model's flows
 * and from UI state held in slots that `state` and `remembered` keep under integer keys. The
 * message rows get those state holders through one ChatMessageHost and write into them: copyState,
 * deleteState, revokeState, selectionState, messageState and the others. On a later pass,
 * copyAndShare, sheets and panels read those holders to do a one-time action or to show a sheet or
 * panel. The search query filters the messages before the list, the mention map and the scroll
 * observer see them. The list's position for each conversation is restored when the screen opens
 * and saved or reset when it is left. Helpers split the screen into keyed sections, so a part that
 * appears or disappears leaves the remembered slots of later parts where they were.
 */
package app.conversation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.EffectsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.actions.ChatMessageHost;
import app.actions.ConversationPanelContent;
import app.actions.InputActionHandler;
import app.actions.RangeOffsetMapper;
import app.actions.ThunkTask;
import app.api.Friend;
import app.chat.ChatActions;
import app.chat2.ChatComposerState;
import app.chat2.ChatViewModel;
import app.chat2.CursorUtil;
import app.chat2.RecallMessageCoroutineKt;
import app.chat3.ChatActionHandler;
import app.chat3.LazyItemContent;
import app.chat3.ScrollObservationCollector;
import app.components.Components;
import app.content.ChatContentKt;
import app.content.PinnedItem;
import app.content.PinnedList;
import app.data.ContactTag;
import app.favorites.FavoritesUiState;
import app.model.ContentRepository;
import app.model.FavoriteItem;
import app.model.ServiceSession;
import app.store.ConversationSnapshot;
import app.support.SupportConfig;
import app.sync.ContactCard;
import app.sync.ChatGroup;
import app.sync.ChatMessage;
import app.sync.ChatTarget;
import app.sync.GroupMemberInfo;
import app.sync.ReplyInfo;
import app.sync.UserInfo;
import app.ui.ChatMode;
import emoji.composer.Continuations;
import emoji.composer.InputBarContent;
import emoji.composer.PinnedInfo;

/**
 * The chat screen: the open conversation's messages, newest last, between the items that load older and newer ones,
 * with what the messages' actions open (the "more" sheet, the recall dialog, the forward targets, a sender's card,
 * a message's details) and the chat's own tools (search, refresh, favourites, contact cards, the sound test).
 */
public final class ConversationScreenKt {
    /** How long after sending a message its sender may recall it. */
    static final long RECALL_WINDOW_MILLIS = 2 * 60 * 1000L;

    private ConversationScreenKt() {
    }

    public static void ConversationScreen(ChatViewModel viewModel, String title, ContentRepository repository,
            T.q_2 composer, int changed) {
        composer.b0(-1409364577);
        Context context = (Context) composer.l(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b);
        // With no open chat the id is "", and the later lookups, effect keys and layout store
        // calls all use that empty id.
        String conversationId = viewModel.getOpenChat().getValue() != null ? viewModel.getOpenChat().getValue().getFirst() : "";
        ChatTarget row = null;
        // The loop does not stop at a match, so if two entries share the id, the last one wins;
        // with no match, row stays null and every row-dependent part is skipped.
        for (ChatTarget candidate : viewModel.conversationsFlow.getValue()) {
            if (candidate.id.equals(conversationId)) {
                row = candidate;
            }
        }
        T.Y_2 conversationState = state(composer, 1, null);
        // The holder is rewritten on every pass, so it follows currentConversation; its initial
        // null only matters before the first write.
        conversationState.setValue(viewModel.currentConversation.getValue());
        T.Y_2 userState = state(composer, 2, new UserInfo(null));
        T.Y_2 replyState = state(composer, 3, 0L);
        T.Y_2 draftState = state(composer, 4, null);
        T.Y_2 pendingState = state(composer, 5, null);
        T.Y_2 selectionState = state(composer, 6, Collections.emptySet());
        T.Y_2 highlightState = state(composer, 7, null);
        T.Y_2 userIdState = state(composer, 8, null);
        // Refreshed on each pass, like conversationState above, because the slot keeps only the
        // value from its first creation.
        userIdState.setValue(viewModel.accountId());
        T.Y_2 replyInfoState = state(composer, 9, new ReplyInfo(null));
        T.Y_2 messageState = state(composer, 10, null);
        T.Y_2 mentionMapState = state(composer, 11, Collections.emptyMap());
        T.Y_2 composerState = state(composer, 12, new ChatComposerState());
        // now() is called on every pass because it is the argument, but only the value from the
        // first pass is kept; later passes do not move this timestamp.
        T.Y_2 timestampState = state(composer, 13, viewModel.remoteSource.now());
        T.Y_2 membersState = state(composer, 14, Collections.emptyList());
        T.Y_2 menuState = state(composer, 15, Boolean.FALSE);
        T.Y_2 pinState = state(composer, 16, Boolean.FALSE);
        T.Y_2 forwardState = state(composer, 17, null);
        T.Y_2 deleteState = state(composer, 18, null);
        T.Y_2 recallState = state(composer, 19, null);
        T.Y_2 copyState = state(composer, 20, null);
        T.Y_2 shareState = state(composer, 21, null);
        T.Y_2 revokeState = state(composer, 22, null);
        T.Y_2 settingsState = state(composer, 23, null);
        T.Y_2 footerState = state(composer, 24, repository);
        // The slot holds the repository from the first pass, so it is overwritten here to give the
        // list's older and newer items the current repository.
        footerState.setValue(repository);
        T.Y_2 queryState = state(composer, 25, "");
        T.Y_2 panelState = state(composer, 26, null);
        T.Y_2 soundState = state(composer, 27, null);
        T.Y_2 supportDraft = state(composer, 28, "");
        T.Y_2 pinIndex = state(composer, 29, 0);
        T.Y_2 tagDraft = state(composer, 43, "");
        // The list opens where the chat was left away from its latest message; with nothing saved (item 0) it opens at
        // the latest.
        x.v_2 listState = (x.v_2) remembered(composer, 30, () -> {
            x.v_2 opened = new x.v_2();
            // The factory runs only the first time this place composes, so the saved position is
            // applied once, when the list state is made, and not on later passes.
            opened.scrollToItem(((ConversationSnapshot) new ThunkTask(viewModel.layoutStore, 29, conversationId).invoke())
                    .firstVisibleItem, 0);
            return opened;
        });
        // Keys 31 to 42 follow the list state and are all distinct within this function; reusing a
        // key at this level would make two states share a slot.
        T.Y_2 programmaticState = state(composer, 31, Boolean.FALSE);
        T.d0_2 generationState = (T.d0_2) remembered(composer, 32, () -> T.d_2.S(0));
        T.Y_2 hintState = state(composer, 33, Boolean.FALSE);
        // The initial value compares listState.d.b.f() with 0, the same value saved on leave
        // below, so a list restored at item 0 starts out counted as at the latest.
        T.Y_2 atLatestState = state(composer, 34, listState.d.b.f() == 0);
        T.d0_2 countState = (T.d0_2) remembered(composer, 35, () -> T.d_2.S(0));
        T.Y_2 positionState = state(composer, 36, null);
        T.Y_2 lastTargetId = state(composer, 37, null);
        T.d0_2 retryCount = (T.d0_2) remembered(composer, 38, () -> T.d_2.S(0));
        i6.w_2 lastObservation = (i6.w_2) remembered(composer, 39, i6.w_2::new);
        ChatActions chatActions = (ChatActions) remembered(composer, 40, () -> new ChatActions(viewModel));
        kotlinx.coroutines.internal.ContextScope listScope = (kotlinx.coroutines.internal.ContextScope) remembered(composer,
                41, () -> kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()));
        // Leaving the chat keeps where its list stood away from the latest message, and forgets it at the latest.
        EffectsKt.DisposableEffect(conversationId + ":position", scope -> (T.H_2) () -> {
            if ((Boolean) atLatestState.getValue()) {
                viewModel.layoutStore.reset(conversationId);
            } else {
                viewModel.layoutStore.save(conversationId, new ConversationSnapshot(listState.d.b.f(), listState.h().m));
            }
        }, composer);

        ChatTarget openRow = row;
        app.launch.ActivityLauncher launcher = context instanceof app.launch.ActivityLauncher
                ? (app.launch.ActivityLauncher) context : null;
        app.sync.ChatController controller = viewModel.getChatController().getValue();
        // Without a controller the member list is emptied, not left at the previous chat's
        // members.
        membersState.setValue(controller != null ? controller.members : Collections.emptyList());
        ChatMode mode = (ChatMode) viewModel.chatMode.getValue();
        pinState.setValue(mode == ChatMode.SEARCH);
        // A copy is made so the search filter below can remove items without touching the view
        // model's list.
        List<ChatMessage> messages = new ArrayList<>(viewModel.shownMessages.getValue());
        String query = (String) queryState.getValue();
        // An empty query keeps every message even in search mode; the match is a plain,
        // case-sensitive String.contains on the body.
        if (mode == ChatMode.SEARCH && !query.isEmpty()) {
            messages.removeIf(message -> !message.body.contains(query));
        }
        // Mentions are computed from the filtered list, so during a search only the matching
        // messages can carry the mark.
        mentionMapState.setValue(mentions(messages, viewModel.accountId(), controller));

        ChatMessageHost host = new ChatMessageHost(controller, row, viewModel.draft, viewModel,
                new PinnedInfo(true, new PinnedList(viewModel.getPinnedMessages().getValue())), false, conversationState,
                new SupportConfig(false, false, true), context, viewModel.mediaCache, androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                userState, null, launcher, replyState, draftState, pendingState, repository, selectionState, highlightState,
                userIdState, replyInfoState, messageState, mentionMapState, composerState, timestampState, membersState,
                menuState, pinState, forwardState, deleteState, recallState, copyState, shareState, revokeState,
                settingsState);
        h6.a_2 leave = new ChatActionHandler(viewModel, highlightState, viewModel.navigator, 6);
        // back is given the current mode, a lambda that returns to NORMAL and clears the query,
        // and the leave handler; leaving search through it also empties the query so the next
        // search starts blank.
        h6.a_2 back = new ChatActionHandler(mode, (h6.a_2) () -> {
            viewModel.chatMode.setValue(ChatMode.NORMAL);
            queryState.setValue("");
            return kotlin.Unit.INSTANCE;
        }, leave, 2);

        // Runs before the list on each pass, so a copy or share requested by a row during the
        // previous pass is done and cleared now.
        copyAndShare(composer, context, viewModel, copyState, shareState);
        Long wanted = viewModel.getHighlightedMessage().getValue();
        // Finds the message whose serverSequence equals the requested one. lastTargetId makes this
        // fire once per message: after the first match, later passes skip it until a different
        // message is targeted.
        for (int index = 0; wanted != null && index < messages.size(); index++) {
            ChatMessage message = messages.get(index);
            if (message.serverSequence == wanted && !message.id.equals(lastTargetId.getValue())) {
                lastTargetId.setValue(message.id);
                highlightState.setValue(message.id);
                // The list's item 0 is the "older" item, so the message at index i sits at list
                // item i + 1; a match at index 3 scrolls to item 4.
                listState.scrollToItem(index + 1, 0);
                viewModel.showNotice("已定位到收藏的消息");
            }
        }
        // The scroll collector is given the open row pointing at the last targeted message, or
        // null when the chat is not among conversationsFlow's entries.
        ChatTarget target = row != null ? row.withMessage((String) lastTargetId.getValue()) : null;
        T.Y_2 suppressState = state(composer, 42, Boolean.FALSE);
        // Observation is suppressed while any panel is open or a search is running, so scrolling
        // then does not touch the hint or the at-latest flag.
        suppressState.setValue(panelState.getValue() != null || mode == ChatMode.SEARCH);
        ScrollObservationCollector collector = new ScrollObservationCollector(lastObservation, target, messageId -> {
            viewModel.getHighlightedMessage().setValue(null);
            return kotlin.Unit.INSTANCE;
        }, suppressState, hintState, countState, positionState, atLatestState, lastTargetId, retryCount);
        // The key is a fresh ArrayList each pass, but effect keys are compared with equals, so
        // observation restarts only when the shown messages change, such as after a new message or
        // a new query.
        EffectsKt.LaunchedEffect(messages, (scope, continuation) ->
                Continuations.observeChatScroll(messages, listState, programmaticState, generationState, hintState,
                        atLatestState, countState, positionState, collector, (Boolean) suppressState.getValue(),
                        (kotlin.coroutines.Continuation) continuation), composer);

        Components.column(composer, null, () -> {
            Components.row(composer, null, () -> {
                Components.button(composer, "返回", true, back);
                Components.text(composer, title);
                // Disabled while already searching; leaving search goes through back.
                Components.button(composer, "搜索", mode != ChatMode.SEARCH, () -> {
                    viewModel.chatMode.setValue(ChatMode.SEARCH);
                    return kotlin.Unit.INSTANCE;
                });
                // Disabled while repository.refreshing is set, so a second refresh cannot start
                // before the first one ends.
                Components.button(composer, "刷新", !repository.refreshing, () -> {
                    viewModel.refreshChat();
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "收藏夹", true, () -> {
                    viewModel.loadFavorites();
                    panelState.setValue("favorites");
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "名片", true, () -> {
                    viewModel.loadFriends();
                    panelState.setValue("cards");
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "测试提示音", true,
                        new ChatActionHandler(context, viewModel, soundState, 11));
                Components.button(composer, "诊断", true, () -> {
                    // Diagnostics toggles: a second tap closes it. Favourites and cards replace
                    // whatever panel was open, because panelState holds one name at a time.
                    panelState.setValue("diagnostics".equals(panelState.getValue()) ? null : "diagnostics");
                    return kotlin.Unit.INSTANCE;
                });
            });
            section(composer, 201, () -> {
                if (mode != ChatMode.SEARCH) {
                    return;
                }
                // Every edit is written to queryState, and the next pass refilters messages with
                // it; the field exists only in search mode.
                P.J1_2.a(query, value -> {
                    queryState.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }, null, true, false, null, "搜索消息", null, null, null, null, null, null, false, null, null, null, true, 1, 1,
                        null, null, null, composer, 0, 0, 0, 0);
            });
            // Each part sits in its own keyed section, so a part that shows nothing keeps the
            // slots of the parts after it in place.
            section(composer, 202, () -> lines(composer, viewModel, repository, soundState, draftState, highlightState));
            section(composer, 203, () -> pinned(composer, viewModel, pinIndex));
            section(composer, 204, () -> redPacket(composer, viewModel, userState, messages));
            section(composer, 1550, () -> CallScreens.records(viewModel, composer));
            LazyDslKt.LazyColumn(null, listState, list -> {
                x.g_2 scope = (x.g_2) list;
                // The list is "older", then one item per message keyed by message id, then
                // "newer"; LazyItemContent's last argument tells the two ends apart.
                scope.n("older", null, new LazyItemContent(listScope, chatActions, footerState, 0));
                scope.p(messages.size(), index -> messages.get((Integer) index).id, null,
                        (item, index, c, ch) -> {
                            MediaViews.item((T.q_2) c, viewModel, messages.get((Integer) index), messageState, menuState,
                                    () -> host.invoke(item, messages.get((Integer) index), c, 0));
                            app.chat.media.ChatMediaActionKt.indicator(viewModel, messages.get((Integer) index), (T.q_2) c);
                            return kotlin.Unit.INSTANCE;
                        });
                scope.n("newer", null, new LazyItemContent(listScope, chatActions, footerState, 1));
                return kotlin.Unit.INSTANCE;
            }, composer);
            section(composer, 204, () -> {
                if ((Boolean) hintState.getValue()) {
                    Components.button(composer, "有新消息", true, () -> {
                        // Clearing the hint and setting at-latest right away, not waiting for the
                        // scroll observer, keeps the button from showing again on the next pass.
                        listState.scrollToItem(listState.h().m - 1, 0);
                        Continuations.updateHint(hintState, false);
                        Continuations.updateAtLatest(atLatestState, true);
                        return kotlin.Unit.INSTANCE;
                    });
                }
            });
            section(composer, 205, () -> inputBar(composer, viewModel, context, launcher, conversationId, composerState,
                    userState));
            section(composer, 206, () -> sheets(composer, viewModel, conversationId, forwardState, deleteState, recallState,
                    revokeState, settingsState, messageState, menuState, selectionState, openRow, draftState, launcher));
            section(composer, 207, () -> panels(composer, viewModel, panelState, supportDraft, tagDraft));
            section(composer, 1500, () -> MediaViews.viewer(composer, viewModel));
        });
        T.o0_2 scope = composer.u();
        // Skipped when composer.u() gives null; otherwise an InputBarContent built from this
        // call's arguments and changed is assigned to its d.
        if (scope != null) {
            scope.d = new InputBarContent(viewModel, title, repository, changed, 0);
        }
    }

    /** The notice, the error, the refresh under way, the sound test's report, the reply and the text being written. */
    private static void lines(T.q_2 composer, ChatViewModel viewModel, ContentRepository repository, T.Y_2 soundState,
            T.Y_2 draftState, T.Y_2 highlightState) {
        // The notice is cast to String when present, so it must hold text.
        Object notice = viewModel.getNoticeState().getValue();
        if (notice != null) {
            Components.text(composer, (String) notice);
        }
        String error = viewModel.getErrorMessage().getValue();
        if (error != null) {
            Components.text(composer, error);
        }
        if (repository.refreshing) {
            Components.text(composer, "正在刷新…");
        }
        app.model.Call call = viewModel.getActiveCall().getValue();
        if (call != null) {
            Components.text(composer, "通话：" + call.getStatus());
        }
        if (soundState.getValue() != null) {
            Components.text(composer, (String) soundState.getValue());
        }
        Object highlighted = highlightState.getValue();
        // Uses the unfiltered shownMessages, so the highlighted body still shows when a search has
        // hidden its row.
        for (ChatMessage message : viewModel.shownMessages.getValue()) {
            if (message.id.equals(highlighted)) {
                Components.text(composer, "高亮：" + message.body);
            }
        }
        // draftState holds the message being replied to; cancelling sets it to null, which removes
        // this row on the next pass.
        ChatMessage replying = (ChatMessage) draftState.getValue();
        if (replying != null) {
            Components.row(composer, null, () -> {
                Components.text(composer, "回复：" + replying.body);
                Components.button(composer, "取消回复", true, () -> {
                    draftState.setValue(null);
                    return kotlin.Unit.INSTANCE;
                });
            });
        }
    }

    /**
     * The input bar: the text being written with its send, voice, emoji and "+" controls, or the conversation's title
     * where it can only be read (a group the account is no longer in). Leaving the screen keeps the draft, ends a
     * mention, drops an unsent pick and releases the conversation.
     */
    private static void inputBar(T.q_2 composer, ChatViewModel viewModel, Context context,
            app.launch.ActivityLauncher launcher, String conversationId, T.Y_2 composerState, T.Y_2 userState) {
        ChatGroup open = viewModel.currentConversation.getValue();
        app.sync.ChatController controller = viewModel.getChatController().getValue();
        // The account counts as a member when no conversation is open, the chat is not a group, or
        // there is no controller. In a group it needs a member with the OpenIm user id; when that
        // id is null, any member matches. An empty member list therefore makes the account a
        // non-member.
        boolean member = open == null || !open.isGroup || controller == null
                || controller.members.stream().anyMatch(it -> viewModel.getOpenIm().userId() == null || it.memberId.equals(viewModel.getOpenIm().userId()));
        UserInfo user = (UserInfo) userState.getValue();
        boolean owner = open != null && open.isOwner;
        // Written only when the owner flag differs, keeping selectedId, so an unchanged flag does
        // not trigger a state write and another pass on each composition.
        if (user.isOwner != owner) {
            userState.setValue(new UserInfo(user.selectedId, owner, false));
        }
        // Keys 101 to 108 are in this function's section group, so they cannot collide with the
        // screen's keys 1 to 43.
        T.Y_2 sending = state(composer, 101, Boolean.FALSE);
        T.Y_2 panelState = state(composer, 102, null);
        T.Y_2 elevated = state(composer, 103, Boolean.FALSE);
        T.Y_2 focusState = state(composer, 104, Boolean.FALSE);
        T.Y_2 selection = state(composer, 105, null);
        T.Y_2 firstDialog = state(composer, 106, Boolean.FALSE);
        T.Y_2 secondDialog = state(composer, 107, Boolean.FALSE);
        T.Y_2 opened = state(composer, 108, null);
        // Rewritten each pass with the id and the title ("" when nothing is open); the release
        // effect reads it when it ends.
        opened.setValue(new T5.j_2(conversationId, open != null ? open.name : ""));
        h.i_2 pick = launcher != null ? launcher.launcher() : null;
        // A non-member gets the read-only message and MembershipNone; the same picker launcher,
        // possibly null, fills both pick parameters.
        new ConversationPanelContent(member ? null : "你已不在这个群聊中，只能查看消息", viewModel,
                member ? account.MembershipActive.INSTANCE : account.MembershipNone.INSTANCE, owner, viewModel.draft,
                sending, composerState, null, context, panelState, pick, pick, userState, elevated, focusState, selection,
                firstDialog, secondDialog).l(composer, 0);
        // Each effect has its own suffix on the conversation id, so the four keys stay distinct,
        // and all four end and restart together when the conversation changes.
        EffectsKt.DisposableEffect(conversationId, new InputActionHandler(viewModel, viewModel.draft, 5), composer);
        EffectsKt.DisposableEffect(conversationId + ":mention", new InputActionHandler(viewModel, viewModel.draft, 6), composer);
        EffectsKt.DisposableEffect(conversationId + ":pick", new InputActionHandler(viewModel, viewModel.pickedState, 7), composer);
        EffectsKt.DisposableEffect(conversationId + ":release", new InputActionHandler(viewModel, opened, 0), composer);
    }

    /**
     * The red packet of the selected message: its greeting, amount and status (read when it is opened, then kept
     * current with the statuses of the other red packets in view), and 领取 while this account may claim it.
     */
    private static void redPacket(T.q_2 composer, ChatViewModel viewModel, T.Y_2 userState, List<ChatMessage> shown) {
        // Collects every shown red packet's id in list order. The packet whose message id equals
        // userState's selectedId becomes the open one; with none selected, open stays null.
        List<String> ids = new java.util.ArrayList<>();
        ChatMessage open = null;
        for (ChatMessage message : shown) {
            if (message.redPacketId != null) {
                ids.add(message.redPacketId);
                if (message.id.equals(((UserInfo) userState.getValue()).selectedId)) {
                    open = message;
                }
            }
        }
        // Keyed by the list of ids, compared by content, so status syncing restarts only when the
        // packets in view change.
        EffectsKt.LaunchedEffect(ids, new app.actions.SyncNewItems(ids, viewModel, null), composer);
        // All four states are created before the early return, so the slots are claimed in the
        // same order whether or not a packet is open.
        T.Y_2 counter = state(composer, 60, viewModel.sessionId);
        T.Y_2 opened = state(composer, 61, null);
        T.Y_2 status = state(composer, 62, null);
        T.Y_2 claims = state(composer, 63, Collections.emptyMap());
        if (open == null) {
            return;
        }
        String packetId = open.redPacketId;
        counter.setValue(viewModel.sessionId);
        ChatMessage was = (ChatMessage) opened.getValue();
        // opened stores the packet under its packet id (below), so comparing was.id with packetId
        // loads the status once per opened packet. Reopening packet p1 finds was.id equal to p1
        // and skips the load.
        if (was == null || !was.id.equals(packetId)) {
            // The opened packet, under its packet id, is what its status reports are checked against.
            opened.setValue(new ChatMessage(packetId, open.conversationId, open.senderId, open.body, 0L, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, false,
                    null, null, null, null, false, -16));
            // Clearing the status first keeps the previous packet's status from showing under the
            // new one while its status loads.
            status.setValue(null);
            new app.actions.ValueCallback(viewModel, viewModel.sessionId, counter, opened, status).invoke(packetId);
        }
        String me = viewModel.currentUserId.getValue();
        app.sync.RedPacketStatusInfo info = (app.sync.RedPacketStatusInfo) status.getValue();
        // A loaded status is described with "me" as sender meaning the account's own packet. Until
        // then the cached map is read under "account:packet", such as "u1:p9", and falls back to
        // the loading text.
        String text = info != null
                ? viewModel.describeStatus(info, me, "me".equals(open.senderId), viewModel.sessionId).getText()
                : viewModel.getRedPacketStatuses().getValue().getOrDefault(me + ":" + packetId, "正在加载");
        Long claimed = (Long) ((Map) claims.getValue()).get(packetId);
        // The greeting falls back to the body; the total shows only when present and above zero,
        // and the claimed amount only once claims has an entry for this packet.
        Components.text(composer, "红包：" + (open.redPacketGreeting != null ? open.redPacketGreeting : open.body)
                + (open.redPacketTotalMinor != null && open.redPacketTotalMinor > 0 ? "（" + app.conversation.WalletScreen.money(open.redPacketTotalMinor) + "）" : "")
                + " · " + text + (claimed != null ? " · 领到 " + app.conversation.WalletScreen.money(claimed) : ""));
        // The claim button depends on an exact match with that status text, so any other wording
        // hides it.
        if ("可领取".equals(text)) {
            Components.button(composer, "领取", true, () -> {
                viewModel.claimRedPacket(packetId, new app.actions.ClaimUpdater(packetId, viewModel, claims, viewModel.sessionId,
                        counter, opened, status)::invoke);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** The pinned messages, one at a time with its place among them. */
    private static void pinned(T.q_2 composer, ChatViewModel viewModel, T.Y_2 pinIndex) {
        List<PinnedItem> pins = viewModel.getPinnedMessages().getValue();
        if (pins.isEmpty()) {
            return;
        }
        // Clamps an index left from a longer list: with 3 pins and a saved index of 4 it shows
        // index 2. The clamped value is not written back to pinIndex.
        int index = Math.min((Integer) pinIndex.getValue(), pins.size() - 1);
        Components.row(composer, null, () -> {
            Components.text(composer, "置顶：" + pins.get(index).preview);
            ChatContentKt.IndexContent(index, pins.size(), composer, 0);
            Components.button(composer, "下一条", pins.size() > 1, () -> {
                // Wraps around: with 3 pins, index 2 goes to 0. The button is disabled when there
                // is only one pin.
                pinIndex.setValue((index + 1) % pins.size());
                return kotlin.Unit.INSTANCE;
            });
        });
    }

    /** What a message's actions opened. */
    private static void sheets(T.q_2 composer, ChatViewModel viewModel, String conversationId, T.Y_2 forwardState,
            T.Y_2 deleteState, T.Y_2 recallState, T.Y_2 revokeState, T.Y_2 settingsState, T.Y_2 messageState,
            T.Y_2 menuState, T.Y_2 selectionState, ChatTarget row, T.Y_2 draftState, app.launch.ActivityLauncher launcher) {
        // deleteState is what opens the "more" sheet; forwardState and recallState only decide
        // whether their buttons appear, and close clears all three together.
        ChatMessage more = (ChatMessage) deleteState.getValue();
        if (more != null) {
            h6.a_2 close = () -> {
                forwardState.setValue(null);
                deleteState.setValue(null);
                recallState.setValue(null);
                return kotlin.Unit.INSTANCE;
            };
            Components.row(composer, null, () -> {
                if (forwardState.getValue() != null) {
                    Components.button(composer, "转发", true, () -> {
                        // Forwarding only stores the text; the target list further down appears
                        // because forwardText is now set.
                        viewModel.forwardText.setValue("[转发] " + more.body);
                        return close.d();
                    });
                }
                Components.button(composer, "删除", true, () -> {
                    viewModel.deleteMessage(more);
                    return close.d();
                });
                if (recallState.getValue() != null) {
                    Components.button(composer, "撤回", true, () -> {
                        // Recall hands the message to revokeState, which the window check and the
                        // confirmation dialog below handle on the next pass.
                        revokeState.setValue(more);
                        return close.d();
                    });
                }
                // Saving is offered only for an image whose media is in the cache and when an
                // ActivityLauncher exists; the file name falls back to the body.
                app.history.CachedMedia cached = more.mediaReferenceId != null
                        ? (app.history.CachedMedia) viewModel.mediaCache.cachedMedia().get(more.mediaReferenceId) : null;
                if (cached != null && more.kind == app.sync.MessageType.IMAGE && launcher != null) {
                    Components.button(composer, "存到相册", true, () -> {
                        launcher.saveToGallery(new app.model.ImageMessage(more.id,
                                more.mediaFileName != null ? more.mediaFileName : more.body, cached.path));
                        return close.d();
                    });
                }
                Components.button(composer, "取消", true, close);
            });
        }
        ChatMessage recalling = (ChatMessage) revokeState.getValue();
        if (recalling != null) {
            // A null result from RangeOffsetMapper, given the two-minute window and the
            // server-side now, is treated as too old: the request is dropped with a notice instead
            // of the dialog.
            if (new RangeOffsetMapper(RECALL_WINDOW_MILLIS, viewModel.remoteSource.now()).invoke(recalling) == null) {
                revokeState.setValue(null);
                viewModel.showNotice("发出超过 2 分钟的消息不能撤回");
            } else {
                ChatContentKt.DialogContent(new DialogState("撤回消息", "确定撤回这条消息吗？"), false, () -> {
                    revokeState.setValue(null);
                    // revokeState is cleared before launching, so the dialog closes at once; the
                    // recall uses clientMessageId when present, else the message id.
                    viewModel.launch((scope, continuation) -> RecallMessageCoroutineKt.recallMessageCoroutine(viewModel,
                            conversationId, recalling.clientMessageId != null ? recalling.clientMessageId : recalling.id,
                            recalling, conversationId, continuation));
                    return kotlin.Unit.INSTANCE;
                }, () -> {
                    revokeState.setValue(null);
                    return kotlin.Unit.INSTANCE;
                }, composer, 0);
            }
        }
        Object forwardText = viewModel.forwardText.getValue();
        if (forwardText != null) {
            Components.text(composer, "转发给：");
            for (ChatTarget other : viewModel.conversationsFlow.getValue()) {
                // The open conversation is left out of the forward targets.
                if (!other.id.equals(conversationId)) {
                    Components.button(composer, other.name, true, () -> {
                        viewModel.forward(other.id, (String) forwardText);
                        viewModel.forwardText.setValue(null);
                        return kotlin.Unit.INSTANCE;
                    });
                }
            }
            Components.button(composer, "取消转发", true, () -> {
                viewModel.forwardText.setValue(null);
                return kotlin.Unit.INSTANCE;
            });
        }
        ChatMessage details = (ChatMessage) settingsState.getValue();
        if (details != null) {
            CursorUtil.MessageDetails(viewModel, details, () -> {
                settingsState.setValue(null);
                return kotlin.Unit.INSTANCE;
            }, composer, 0);
        }
        Object sender = messageState.getValue();
        if (sender != null) {
            // messageState holds either a GroupMemberInfo or a plain sender id String; any other
            // type would fail the String cast.
            String name = sender instanceof GroupMemberInfo ? ((GroupMemberInfo) sender).name
                    : MediaViews.senderName(viewModel, (String) sender);
            Components.row(composer, null, () -> {
                Components.text(composer, "成员：" + name);
                Components.button(composer, "关闭", true, () -> {
                    messageState.setValue(null);
                    return kotlin.Unit.INSTANCE;
                });
            });
        }
        if ((Boolean) menuState.getValue() && row != null) {
            Components.row(composer, null, () -> {
                Components.text(composer, "聊天对象：" + row.name);
                Components.button(composer, "关闭", true, () -> {
                    menuState.setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                });
            });
        }
        // The selection is a set of message ids. Forwarding joins the bodies in shownMessages
        // order, not pick order: picking m3 then m1 gives "[转发]", m1's body, then m3's body, one
        // per line.
        Set picked = (Set) selectionState.getValue();
        if (!picked.isEmpty()) {
            Components.row(composer, null, () -> {
                Components.text(composer, "已选 " + picked.size() + " 条");
                Components.button(composer, "提交所选文件", true, () -> {
                    viewModel.submitFiles(picked);
                    selectionState.setValue(Collections.emptySet());
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "转发所选", true, () -> {
                    StringBuilder text = new StringBuilder("[转发]");
                    for (ChatMessage message : viewModel.shownMessages.getValue()) {
                        if (picked.contains(message.id)) {
                            text.append('\n').append(message.body);
                        }
                    }
                    viewModel.forwardText.setValue(text.toString());
                    selectionState.setValue(Collections.emptySet());
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "取消多选", true, () -> {
                    selectionState.setValue(Collections.emptySet());
                    return kotlin.Unit.INSTANCE;
                });
            });
        }
    }

    /** The chat's tools: the favourites, the contact cards to send, and online support. */
    private static void panels(T.q_2 composer, ChatViewModel viewModel, T.Y_2 panelState, T.Y_2 supportDraft,
            T.Y_2 tagDraft) {
        h6.a_2 close = () -> {
            panelState.setValue(null);
            return kotlin.Unit.INSTANCE;
        };
        // The favourites notice shows whichever panel is open, even none.
        FavoritesUiState favoritesState = viewModel.getUiState().getValue();
        if (favoritesState.getNotice() != null) {
            Components.text(composer, favoritesState.getNotice());
        }
        // Only "favorites", "diagnostics" and "cards" show anything; null or any other name shows
        // no panel.
        if ("favorites".equals(panelState.getValue())) {
            Components.text(composer, "收藏夹");
            for (FavoriteItem favorite : viewModel.getFavorites().getValue()) {
                Components.button(composer, "打开：" + favorite.preview, true,
                        new ChatActionHandler(viewModel, favorite, close, 7));
            }
            for (ContactTag tag : favoritesState.getTags()) {
                Components.text(composer, "标签：" + tag.getName() + "（" + tag.getMemberIds().size() + " 人）");
            }
            P.J1_2.a((String) tagDraft.getValue(), value -> {
                tagDraft.setValue(value);
                return kotlin.Unit.INSTANCE;
            }, null, true, false, null, "标签名", null, null, null, null, null, null, false, null, null, null, true, 1, 1,
                    null, null, null, composer, 0, 0, 0, 0);
            Components.button(composer, "给这个会话加标签", true, () -> {
                // The tag draft is cleared only when saveTag runs the callback, so a save that
                // does not call it keeps the typed name.
                viewModel.saveTag((String) tagDraft.getValue(), () -> {
                    tagDraft.setValue("");
                    return kotlin.Unit.INSTANCE;
                });
                return kotlin.Unit.INSTANCE;
            });
            Components.button(composer, "关闭收藏夹", true, close);
        } else if ("diagnostics".equals(panelState.getValue())) {
            // The diagnostics panel has no close button of its own; the header's toggle closes it.
            for (String line : viewModel.timelineReport()) {
                Components.text(composer, line);
            }
        } else if ("cards".equals(panelState.getValue())) {
            Components.text(composer, "发送名片");
            for (Friend friend : viewModel.getFriends().getValue()) {
                Components.button(composer, friend.displayName(), true, new ChatActionHandler(viewModel,
                        new ContactCard(friend.getId(), friend.displayName()), close, 10));
            }
            Components.button(composer, "关闭名片", true, close);
        }
        // Support depends on viewModel.supportOpen, not panelState, so it can show alongside any
        // panel.
        if ((Boolean) viewModel.supportOpen.getValue()) {
            List<ServiceSession> sessions = viewModel.getServiceSessions().getValue();
            Components.text(composer, "在线客服");
            if (!sessions.isEmpty()) {
                // Only the first session is used; its messages are picked by session id, and every
                // one is shown with the same prefix.
                ServiceSession session = sessions.get(0);
                for (app.api.ServiceMessage message : viewModel.getServiceMessages().getValue()) {
                    if (message.getSessionId().equals(session.getId())) {
                        Components.text(composer, "我：" + message.getContent());
                    }
                }
                P.J1_2.a((String) supportDraft.getValue(), value -> {
                    supportDraft.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }, null, true, false, null, "要问客服的话", null, null, null, null, null, null, false, null, null, null, true,
                        1, 1, null, null, null, composer, 0, 0, 0, 0);
                Components.button(composer, "发给客服", true, () -> {
                    viewModel.sendSupportMessage(session, (String) supportDraft.getValue());
                    // The draft is cleared right after sendSupportMessage returns, whatever
                    // happens to the send afterwards.
                    supportDraft.setValue("");
                    return kotlin.Unit.INSTANCE;
                });
            }
            Components.button(composer, "关闭客服", true, () -> {
                viewModel.supportOpen.setValue(false);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** Copies or shares the message that a row handed over, once. */
    private static void copyAndShare(T.q_2 composer, Context context, ChatViewModel viewModel, T.Y_2 copyState,
            T.Y_2 shareState) {
        ChatMessage copied = (ChatMessage) copyState.getValue();
        if (copied != null) {
            // Each holder is cleared before acting, so the next pass does not copy or share the
            // same message again.
            copyState.setValue(null);
            ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", copied.body));
            viewModel.showNotice("已复制");
        }
        ChatMessage shared = (ChatMessage) shareState.getValue();
        if (shared != null) {
            shareState.setValue(null);
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared.body);
            // FLAG_ACTIVITY_NEW_TASK is required when this context is not an Activity, since
            // starting an activity from such a context without it fails.
            context.startActivity(Intent.createChooser(send, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            viewModel.showNotice("已分享");
        }
    }

    /** The messages that mention this account, by "account:message" key, with the mark that their rows show. */
    static Map mentions(List<ChatMessage> messages, String accountId, app.sync.ChatController controller) {
        // The account's display name comes from the member list, the last match winning. With no
        // controller or no match it stays null, and only the all-members mention counts.
        String myName = null;
        if (controller != null) {
            for (GroupMemberInfo member : controller.members) {
                if (member.memberId.equals(accountId)) {
                    myName = member.name;
                }
            }
        }
        Map out = new LinkedHashMap();
        for (ChatMessage message : messages) {
            // Skips the account's own messages (sender "me") and those without clientMessageId. A
            // member named A is marked for a body such as "hi @A", under the key accountId + ":" +
            // clientMessageId.
            if (!"me".equals(message.senderId) && message.clientMessageId != null
                    && (message.body.contains("@所有人") || myName != null && message.body.contains("@" + myName))) {
                out.put(accountId + ":" + message.clientMessageId, "有人@你");
            }
        }
        return out;
    }

    /**
     * A part of the screen in a group of its own, so that what it shows or not doesn't move the parts after it from
     * the places where the composition keeps them.
     */
    public static void section(T.q_2 composer, int key, Runnable content) {
        composer.Z(key);
        content.run();
        composer.q(false);
    }

    /** A state remembered at this place of the composition under key, made with initial the first time. */
    public static T.Y_2 state(T.q_2 composer, int key, Object initial) {
        // initial is evaluated by the caller on every pass, but the factory passes it on only when
        // the slot is first filled, so later values are ignored.
        return (T.Y_2) remembered(composer, key, () -> T.d_2.U(initial, T.S_2.p));
    }

    /** What factory made the first time this place of the composition ran, remembered under key. */
    public static Object remembered(T.q_2 composer, int key, h6.a_2 factory) {
        composer.Z(key);
        Object value = composer.O();
        // Only when composer.O() returns the T.m_2.a marker does factory run, with its result
        // passed to composer.j0; otherwise whatever O() returned is used as it stands, and factory
        // never runs.
        if (value == T.m_2.a) {
            value = factory.d();
            composer.j0(value);
        }
        composer.q(false);
        return value;
    }
}
