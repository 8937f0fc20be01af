/*
 * Bundles many small zero-argument UI callbacks into one Function0 class: a constructor captures
 * up to four values plus a kind code, and invoke switches on that code to run the matching action.
 * Most cases read or write MutableState holders, start work through ChatViewModel or a coroutine
 * scope, and return Unit.INSTANCE. Cases 8, 10 and 22 instead return a Pair, null or Boolean.TRUE
 * for the caller to use. Each constructor places its arguments into the slots that its case later
 * casts, so a value in the wrong slot or a mismatched kind fails with ClassCastException only when
 * invoke runs.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.chat.CallbackTask;
import app.chat.ChatHandle;
import app.sync.ChatTarget;
import app.chat.ContinuationTask;
import app.chat.media.MediaPicker;
import app.chat.media.MediaPickerMode;
import app.chat.media.MediaPickerState;
import app.chat2.ChatViewModel;
import app.chat2.ClientHolder;
import app.chat2.CursorUtil;
import app.chat2.LoadGroupTask;
import app.chat2.ReleaseHelper;
import app.chat2.SelectionToken;
import app.chat2.SendTask;
import app.chat2.ThreadSyncTask;
import app.chat3.ChatActionHandler;
import app.chat3.ChatTask;
import app.chatlist.PendingLoadTask;
import app.contacts.Dispatcher;
import app.contacts.RemoveRequest;
import app.errors.InvalidModeException;
import app.widgets.LazyFactory;
import app.mention.ChatSender;
import app.model.ChatListState;
import app.model.ContactEntry;
import app.model.ContactInfo;
import app.content.PinnedItem;
import app.openim.session.SessionInfo;
import app.password.Device;
import app.password.PasswordController;
import app.password.PasswordState;
import app.permissions.ChatPermissions;
import app.sync.ChatController;
import app.sync.ChatGroup;
import app.sync.ChatMessage;
import app.sync.ClientWaiter;
import app.sync.ConnectivityCallback;
import app.sync.GroupMemberInfo;
import app.sync.MessagePager;
import app.sync.NetworkMonitor;
import app.sync.WaitState;
import app.theme.ColorTheme;
import app.theme.PresetTheme;
import app.theme.ThemeEditor;
import app.theme.ThemeKind;
import app.theme.ThemeSpec;
import app.theme.ThemeStore;
import app.ui.profile.PermissionChecker;
import app.ui.profile.PermissionResult;
import app.ui.profile.PermissionType;
import emoji.composer.MentionInputState;
import emoji.composer.MentionResult;
import emoji.composer.MessageDisplayFactory;
import d0.SnapshotStateList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import t6.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import T.FloatState;
import T.MutableFloatState;
import T.MutableState;
import T.State;
import T5.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import w.WindowInsets;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.internal.ContextScope;
import Z0.Density;
import Z0.Dp;

/**
 * Function0 callbacks selected by {@code kind}; each case works on the values captured by the constructor.
 */
public final class ActionTask implements Function0 {
    /**
     * Selects the branch of invoke. The typed constructors fix it to 9, 12, 16, 19, 20 or 24, the
     * generic ones take it from the caller, and any value outside 0 to 25 runs the default branch.
     */
    public final int kind;
    /**
     * The four slots are untyped, and their meaning differs per kind, so the constructor used and
     * the case that reads the slots have to agree on which value sits where.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor in which the caller supplies the kind and the MutableState always lands
     * in fourth.
     */
    public ActionTask(int kind, MutableState fourth, Object first, Object second, Object third, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds kind 20, which starts a pending-item load in the given scope.
     */
    public ActionTask(ChatHandle first, CoroutineScope third, MutableState fourth, MutableState second) {
        this.kind = 20;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    /**
     * Builds kind 9, which cancels the pager job and then checks that the selection is still
     * current.
     */
    public ActionTask(MessagePager fourth, ChatViewModel first, String second, SelectionToken third) {
        this.kind = 9;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds kind 16, which forwards all four slots unchanged to MediaPickerState.updateMode.
     */
    public ActionTask(MutableState second, MutableState third, SnapshotStateList first, MutableState fourth) {
        this.kind = 16;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }

    /**
     * Builds kind 19, which calls the Function3 with the current session and key.
     */
    public ActionTask(MutableState second, Function3 first, String fourth, MutableState third) {
        this.kind = 19;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Builds kind 24, which dispatches a contact callback through the Dispatcher.
     */
    public ActionTask(MutableState second, Dispatcher first, MutableState third, MutableState fourth) {
        this.kind = 24;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds kind 12, which either sends a mention or stores the chosen member.
     */
    public ActionTask(MentionResult fourth, ChatViewModel first, String third, MutableState second) {
        this.kind = 12;
        this.fourth = fourth;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * The four generic constructors with a trailing kind differ only in their static parameter
     * types and in the slot each position fills, so Java overload resolution decides the slot
     * layout; passing arguments in another order can route them to different slots.
     */
    public ActionTask(Object first, Object second, MutableState fourth, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    public ActionTask(Object fourth, Object third, ChatViewModel first, MutableState second, int kind) {
        this.kind = kind;
        this.fourth = fourth;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    public ActionTask(Object first, Object fourth, Object third, MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
    }

    public ActionTask(Object first, Object fourth, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Copies the fields into locals once, then casts them as each case requires.
     */
    @Override public Object invoke() {
        final Object capFirst = this.first;
        final Object capSecond = this.second;
        final Object capThird = this.third;
        final Object capFourth = this.fourth;
        switch (kind) {

            // Resolves the conversation key as groupId, else name, else the empty string; for
            // example, a group with a null groupId and the name "team" yields "team". The load
            // starts only when CursorUtil.canLoadGroup accepts that key, and its result goes
            // through a StateSetter built over second and third.
            case 0: {
                State groupConversation = (State) capFourth;
                ChatGroup conversation = (ChatGroup) groupConversation.getValue();
                String cid;
                if (conversation == null || (cid = conversation.groupId) == null) {
                    ChatGroup fallback = (ChatGroup) groupConversation.getValue();
                    cid = fallback != null ? fallback.name : null;
                    if (cid == null) {
                        cid = "";
                    }
                }
                StateSetter setGroupConversation = new StateSetter((MutableState) capSecond, (MutableState) capThird, 3);
                ChatViewModel viewModel = (ChatViewModel) capFirst;
                if (CursorUtil.canLoadGroup(viewModel, cid)) {
                    viewModel.launch(new LoadGroupTask(viewModel, cid, setGroupConversation, null, 1));
                }
                return Unit.INSTANCE;
            }

            // Resolves the key as in case 0, then finds the name of the member whose memberId
            // equals third's current value and passes both to CursorUtil.setGroupName. A null
            // controller, a null member list or no match leaves the name null, and the null is
            // still passed on.
            case 1: {
                State groupConversation = (State) capFourth;
                ChatGroup conversation = (ChatGroup) groupConversation.getValue();
                String cid = "";
                String groupId;
                if (conversation == null || (groupId = conversation.groupId) == null) {
                    ChatGroup fallback = (ChatGroup) groupConversation.getValue();
                    String name = fallback != null ? fallback.name : null;
                    if (name != null) {
                        cid = name;
                    }
                } else {
                    cid = groupId;
                }
                String memberName = null;
                ChatController controller = (ChatController) capSecond;
                if (controller != null) {
                    Iterable members = controller.members;
                    if (members != null) {
                        Iterator iterator = members.iterator();
                        Object found;
                        // The do-while stops at the first match, or sets the result to null once
                        // the iterator runs out, so duplicate ids resolve to the earliest member.
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Intrinsics.areEqual(((GroupMemberInfo) found).memberId, (String) ((State) capThird).getValue()));
                        GroupMemberInfo match = (GroupMemberInfo) found;
                        if (match != null) {
                            memberName = match.name;
                        }
                    }
                }
                CursorUtil.setGroupName((ChatViewModel) capFirst, cid, memberName);
                return Unit.INSTANCE;
            }

            // Works as a toggle: an existing selection is deactivated and written back, and no
            // send is started.
            case 2: {
                MutableState activeSelection = (MutableState) capSecond;
                if ((ActiveSelection) activeSelection.getValue() != null) {
                    ActiveSelection selection = (ActiveSelection) activeSelection.getValue();
                    activeSelection.setValue(selection != null ? ActiveSelection.deactivate(selection) : null);
                } else {
                    Context context = (Context) capThird;
                    // A context that is not an Activity becomes null before the microphone check.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    PermissionResult result = ((PermissionChecker) capFourth).check(PermissionType.MICROPHONE, activity);
                    ChatViewModel viewModel = (ChatViewModel) capFirst;
                    if (result == PermissionResult.GRANTED) {
                        Pair pending = viewModel.pendingTarget;
                        if (pending != null) {
                            String targetId = (String) pending.first;
                            ChatGroup conversation = (ChatGroup) pending.second;
                            // This is a reference comparison, so the send counts as a resume only
                            // when the pending pair is the very object held in resumeTarget.
                            boolean resume = pending == viewModel.resumeTarget;
                            // pendingTarget is cleared before launching, so a second tap finds
                            // nothing pending and sends nothing more.
                            viewModel.pendingTarget = null;
                            long since = viewModel.pendingSince;
                            MessagePager pager = viewModel.getPager();
                            boolean immediate = false;
                            // A send is immediate on resume, or when the model is not busy and
                            // ChatPermissions allows a direct send. Immediate tasks go straight
                            // onto the view model's scope, and all others go through
                            // viewModel.launch.
                            if (resume || !viewModel.isBusy() && ChatPermissions.canSendDirectly(viewModel, conversation)) {
                                immediate = true;
                            }
                            SendTask sendTask = new SendTask(since, conversation, pager, viewModel, null, targetId, immediate);
                            if (immediate) {
                                BuildersKt.launch(viewModel.getScope(), null, null, sendTask, 3);
                            } else {
                                viewModel.launch(sendTask);
                            }
                        }
                    } else {
                        // A refused permission leaves pendingTarget untouched, so a later tap that
                        // is granted can still send it.
                        ReleaseHelper.showPermissionDenied(viewModel);
                    }
                }
                return Unit.INSTANCE;
            }

            // Clears the flag in second, resets the waiter state only while it still reports
            // loading, then builds the settings intent for this package and hands it to fourth's
            // g0.
            case 3: {
                ChatPermissions.setFlag((MutableState) capSecond, false);
                ChatViewModel viewModel = (ChatViewModel) capFirst;
                ClientWaiter waiter = viewModel.getClientWaiter();
                if (waiter != null) {
                    MutableStateFlow waitState = waiter.state;
                    // Clear the loading flag while leaving for the settings screen.
                    if (((WaitState) waitState.getValue()).loading) {
                        waitState.setValue(new WaitState(15, null, null, false, false));
                    }
                }
                String pkg = ((Context) capThird).getPackageName();
                Intent intent = LazyFactory.appSettingsIntent(pkg);
                ((h.i_2) capFourth).g0(intent);
                return Unit.INSTANCE;
            }

            // Looks up the sender among the controller's members, treating a null controller or a
            // null list as empty. A match inserts a mention into the draft text held in second,
            // and an unknown sender leaves the draft unchanged.
            case 4: {
                String senderId = ((ChatMessage) capFourth).senderId;
                ChatController controller = (ChatController) capThird;
                List members = null;
                if (controller != null) {
                    members = controller.members;
                }
                GroupMemberInfo member = MessageDisplayFactory.findMember(senderId, members != null ? members : EmptyList.INSTANCE);
                if (member != null) {
                    MentionInputState inputState = ((ChatViewModel) capFirst).getMentionInput();
                    MutableState draftState = (MutableState) capSecond;
                    draftState.setValue(inputState.insertMention(member, (String) draftState.getValue()));
                }
                return Unit.INSTANCE;
            }

            // Increments the long counter in second so that observers keyed on it see a change
            // even when the same message is pressed twice, then stores the message in third and
            // clears fourth.
            case 5: {
                MutableState pressCount = (MutableState) capSecond;
                pressCount.setValue(((Number) pressCount.getValue()).longValue() + 1L);
                ((MutableState) capThird).setValue((ChatMessage) capFirst);
                ((MutableState) capFourth).setValue(null);
                return Unit.INSTANCE;
            }

            // Switches the editor to nickname editing, with first as the starting text.
            case 6: {
                ((MutableState) capSecond).setValue(EditField.NICKNAME);
                ((MutableState) capThird).setValue((String) capFirst);
                ((MutableState) capFourth).setValue(EditMode.EDIT);
                return Unit.INSTANCE;
            }

            // Removes the queued runnable from the handler only if one was stored in the
            // ObjectRef, then unregisters the connectivity callback from the monitor's manager.
            case 7: {
                Runnable pendingAck = (Runnable) ((ObjectRef) capFirst).element;
                if (pendingAck != null) {
                    ((Handler) capFourth).removeCallbacks(pendingAck);
                }
                ((NetworkMonitor) capSecond).connectivityManager.unregisterNetworkCallback((ConnectivityCallback) capThird);
                return Unit.INSTANCE;
            }

            // Returns a Pair of the client token and the AtomicLong's current value only when the
            // flag is set, the monitor is null or expired, and a token exists. Every other
            // combination returns null, so callers must handle a null result.
            case 8: {
                Object result = null;
                if (((AtomicBoolean) capFirst).get()) {
                    NetworkMonitor monitor = (NetworkMonitor) capFourth;
                    if (monitor == null || monitor.isExpired()) {
                        String token = ((ClientHolder) capSecond).client.getToken();
                        if (token != null) {
                            Long stamp = ((AtomicLong) capThird).get();
                            result = new Pair(token, stamp);
                        }
                    }
                }
                return result;
            }

            // Cancels the pager's job first, then throws CancellationException when CursorUtil
            // reports that the token and selection are no longer valid. When this runs inside a
            // coroutine, the coroutine ends instead of continuing with a stale selection.
            case 9: {
                ((MessagePager) capFourth).job.cancel(null);
                String token = (String) capSecond;
                SelectionToken selection = (SelectionToken) capThird;
                if (!CursorUtil.isStillValid((ChatViewModel) capFirst, token, selection)) {
                    throw new CancellationException("Structured selection retired");
                }
                return Unit.INSTANCE;
            }

            // Returns a Pair whose first value is the larger of the primary inset and the
            // secondary inset plus the extra Dp, and whose second value is the secondary inset
            // alone, each converted through y0. For example, a primary of 24, a secondary of 10
            // and an extra of 20 give (30, 10).
            case 10: {
                WindowInsets primaryInsets = (WindowInsets) capSecond;
                Density density = (Density) capFirst;
                float primaryDp = density.y0(primaryInsets.d(density));
                float extraDp = ((Dp) ((State) capFourth).getValue()).getValue();
                WindowInsets secondaryInsets = (WindowInsets) capThird;
                Float larger = Math.max(primaryDp, density.y0(secondaryInsets.d(density)) + extraDp);
                Float secondaryDp = density.y0(secondaryInsets.d(density));
                return new Pair(larger, secondaryDp);
            }

            // Collects the pinned ids in list order, then launches a ThreadSyncTask only when a
            // current conversation exists and its isOwner is set. In every case the flag in second
            // then becomes false and the callback in third runs, so the dialog closes even when
            // nothing was synced.
            case 11: {
                Iterable pinned = (List) capFourth;
                // Presizes the id list from the pinned collection, with 10 as the size when it is
                // not a Collection.
                ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pinned, 10));
                for (PinnedItem item : (Iterable<PinnedItem>) pinned) {
                    ids.add(item.id);
                }
                ChatViewModel viewModel = (ChatViewModel) capFirst;
                ChatGroup group = (ChatGroup) viewModel.currentConversation.getValue();
                if (group != null) {
                    // Only the owner of the current conversation syncs the pinned list.
                    if (!group.isOwner) {
                        group = null;
                    }
                    if (group != null) {
                        String groupId = group.groupId;
                        // The session key is the groupId, or the conversation name when the
                        // groupId is null.
                        String sessionKey = groupId == null ? group.name : groupId;
                        viewModel.launch(new ThreadSyncTask(ids, viewModel, sessionKey, null));
                    }
                }
                ((MutableState) capSecond).setValue(Boolean.FALSE);
                ((Function0) capThird).invoke();
                return Unit.INSTANCE;
            }

            // A mention flagged shouldSend goes out at once through ChatSender with 0L. Otherwise
            // the member is only stored in second for the UI to pick up.
            case 12: {
                MentionResult mention = (MentionResult) capFourth;
                GroupMemberInfo member = mention.member;
                if (mention.shouldSend) {
                    ChatSender.sendMention((ChatViewModel) capFirst, (String) capThird, member.memberId, 0L);
                } else {
                    ((MutableState) capSecond).setValue(member);
                }
                return Unit.INSTANCE;
            }

            // A negative progress means there is no pending seek. At 0 or more, first receives
            // progress times the value in second, truncated to a long; for example, 0.25 times
            // 4000 gives 1000. The progress is then copied to third.
            case 13: {
                MutableFloatState progress = (MutableFloatState) capFourth;
                if (progress.getFloatValue() >= 0.0f) {
                    ((Function1) capFirst).invoke(Long.valueOf((long) (progress.getFloatValue() * ((FloatState) capSecond).getFloatValue())));
                    ((MutableFloatState) capThird).setFloatValue(progress.getFloatValue());
                }
                // The progress is always reset to -1, so a repeated invocation does nothing until
                // a new progress is set.
                progress.setFloatValue(-1.0f);
                return Unit.INSTANCE;
            }

            // Releases the item named by fourth, then clears the selection in second and empties
            // the list in third.
            case 14: {
                ReleaseHelper.releaseItem((ChatViewModel) capFirst, (String) capFourth);
                ((MutableState) capSecond).setValue(null);
                ((MutableState) capThird).setValue(EmptyList.INSTANCE);
                return Unit.INSTANCE;
            }

            // Dispatches on the picker mode's ordinal: 0 runs the callback in first, 1 puts a
            // fresh MediaPicker into third, and 2 clears the list in fourth. The last two also
            // reset the mode to NONE.
            case 15: {
                MutableState mode = (MutableState) capSecond;
                int ordinal = ((MediaPickerMode) mode.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any other ordinal throws InvalidModeException, so a new
                            // MediaPickerMode constant needs its own branch here.
                            throw new InvalidModeException(0);
                        }
                        ((SnapshotStateList) capFourth).clear();
                        mode.setValue(MediaPickerMode.NONE);
                    } else {
                        ((MutableState) capThird).setValue(new MediaPicker());
                        mode.setValue(MediaPickerMode.NONE);
                    }
                } else {
                    ((Function0) capFirst).invoke();
                }
                return Unit.INSTANCE;
            }

            case 16: {
                MediaPickerState.updateMode((MutableState) capSecond, (MutableState) capThird, (SnapshotStateList) capFirst, (MutableState) capFourth);
                return Unit.INSTANCE;
            }

            // Builds a PRESET spec from the preset's name and applies it through ThemeEditor, with
            // third as the key and second as the state to update.
            case 17: {
                ThemeKind themeKind = ThemeKind.PRESET;
                String value = ((PresetTheme) capFirst).name;
                ThemeSpec spec = new ThemeSpec(themeKind, value, 0, 12, 0);
                ThemeEditor.applyTheme((ThemeStore) capFourth, (String) capThird, (MutableState) capSecond, spec);
                return Unit.INSTANCE;
            }

            // Follows the same flow as case 17, but with a COLOR spec built from the color theme's
            // value.
            case 18: {
                ThemeKind themeKind = ThemeKind.COLOR;
                String value = ((ColorTheme) capFirst).value;
                ThemeSpec spec = new ThemeSpec(themeKind, value, 0, 12, 0);
                ThemeEditor.applyTheme((ThemeStore) capFourth, (String) capThird, (MutableState) capSecond, spec);
                return Unit.INSTANCE;
            }

            // Calls the callback with the session, the current key in third and the string in
            // fourth only when a session is present; with no session it does nothing.
            case 19: {
                SessionInfo session = (SessionInfo) ((MutableState) capSecond).getValue();
                if (session != null) {
                    String key = (String) ((MutableState) capThird).getValue();
                    ((Function3) capFirst).invoke(session, key, (String) capFourth);
                }
                return Unit.INSTANCE;
            }

            // Starts a PendingLoadTask only when a chat handle exists and the list state is not
            // loading, so a tap during a load does not start a second one.
            case 20: {
                ChatHandle chat = (ChatHandle) capFirst;
                if (chat != null && !((ChatListState) ((State) capFourth).getValue()).loading) {
                    MutableState listState = (MutableState) capSecond;
                    BuildersKt.launch((CoroutineScope) capThird, null, null, new PendingLoadTask(chat, listState, null), 3);
                }
                return Unit.INSTANCE;
            }

            // Launches a ChatTask in the scope from first, with the target from fourth, the name
            // from second and the extra from third. It returns as soon as the coroutine is
            // launched, not when the send finishes.
            case 21: {
                String name = (String) capSecond;
                String extra = (String) capThird;
                ChatTask chatTask = new ChatTask((ChatTarget) capFourth, null, name, extra);
                BuildersKt.launch((CoroutineScope) capFirst, null, null, chatTask, 3);
                return Unit.INSTANCE;
            }

            // Wraps the scope, action and state in a RetryTask and hands it to the callback in
            // first, then returns Boolean.TRUE rather than Unit.
            case 22: {
                MutableState state = (MutableState) capSecond;
                ContextScope scope = (ContextScope) capFourth;
                Function0 action = (Function0) capThird;
                ((Function1) capFirst).invoke(new RetryTask(scope, action, state, 26));
                return Boolean.TRUE;
            }

            // Clears second, clears the selected id in third only when it refers to this entry,
            // then dispatches a RemoveRequest for the entry's id.
            case 23: {
                ((MutableState) capSecond).setValue(null);
                MutableState selectedState = (MutableState) capThird;
                String selectedId = (String) selectedState.getValue();
                ContactEntry entry = (ContactEntry) capFirst;
                if (Intrinsics.areEqual(selectedId, entry.id)) {
                    selectedState.setValue(null);
                }
                Dispatcher dispatcher = (Dispatcher) capFourth;
                String targetId = entry.id;
                dispatcher.dispatch(new RemoveRequest(dispatcher, targetId, null, 1));
                return Unit.INSTANCE;
            }

            // With a contact present, dispatches a CallbackTask whose handler is a
            // ChatActionHandler built over the dispatcher and the two states. With no contact,
            // nothing is dispatched.
            case 24: {
                ContactInfo contact = (ContactInfo) ((MutableState) capSecond).getValue();
                if (contact != null) {
                    MutableState firstState = (MutableState) capThird;
                    MutableState secondState = (MutableState) capFourth;
                    Dispatcher dispatcher = (Dispatcher) capFirst;
                    ChatActionHandler handlerRef = new ChatActionHandler((Object) dispatcher, (Object) firstState, (Object) secondState, 8);
                    dispatcher.dispatch(new CallbackTask(dispatcher, contact, handlerRef, null, 26));
                }
                return Unit.INSTANCE;
            }

            case 25: {
                String oldPassword = (String) ((MutableState) capSecond).getValue();
                String newPassword = (String) ((MutableState) capThird).getValue();
                String repeatPassword = (String) ((MutableState) capFourth).getValue();
                PasswordController passwordController = (PasswordController) capFirst;
                // The new password needs at least 8 characters and at most 72 UTF-8 bytes.
                String error;
                // The checks run in a fixed order, so only the first failure is reported: blank
                // old password, then length, then new equal to old, then a repeat mismatch. The
                // length check counts UTF-16 chars while the limit counts UTF-8 bytes, so 24
                // characters of three bytes each give 72 bytes and pass, while 25 such characters
                // give 75 and fail.
                if (StringsKt.isBlank(oldPassword)) {
                    error = "\u8bf7\u8f93\u5165\u539f\u5bc6\u7801";
                } else if (newPassword.length() >= 8) {
                    byte[] bytes = newPassword.getBytes(Charsets.UTF_8);
                    if (bytes.length <= 72) {
                        if (oldPassword.equals(newPassword)) {
                            error = "\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e0e\u539f\u5bc6\u7801\u76f8\u540c";
                        } else if (!newPassword.equals(repeatPassword)) {
                            error = "\u4e24\u6b21\u8f93\u5165\u7684\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4";
                        } else {
                            error = null;
                        }
                    } else {
                        // The too-short and too-long branches set the same message.
                        error = "\u65b0\u5bc6\u7801\u81f3\u5c11 8 \u4e2a\u5b57\u7b26\uff0c\u6700\u591a 72 \u4e2a UTF-8 \u5b57\u8282";
                    }
                } else {
                    error = "\u65b0\u5bc6\u7801\u81f3\u5c11 8 \u4e2a\u5b57\u7b26\uff0c\u6700\u591a 72 \u4e2a UTF-8 \u5b57\u8282";
                }
                if (error != null) {
                    MutableStateFlow stateFlow;
                    Object prevValue;
                    // The compare-and-set loop rereads the current state and retries whenever
                    // another writer changed it in between, so the error is written on top of the
                    // latest state.
                    do {
                        stateFlow = passwordController.stateHolder;
                    } while (!stateFlow.compareAndSet(prevValue = stateFlow.getValue(),
                            PasswordState.copy((PasswordState) prevValue, null, null, false, false, error, null, null, null, null, null,
                            null, null, 4079)));
                } else {
                    // When every check passes, nothing is written to the state. The change goes
                    // ahead only through the ContinuationTask attached to the confirmation dialog,
                    // which receives the old and new passwords.
                    passwordController.showConfirm("修改密码", "确认修改密码并退出其他所有设备？本机保持登录。", new ContinuationTask(passwordController, oldPassword, newPassword, null, 18));
                }
                return Unit.INSTANCE;
            }

            // Handles every kind not listed above. When the state's device differs from first and
            // the list does not hold exactly one device, it drops the last device and makes the
            // new last one current; for example, [a, b, c] becomes [a, b] with b current.
            default: {
                if (((PasswordState) ((State) capFourth).getValue()).device != (Device) capFirst) {
                    PasswordController controller = (PasswordController) capSecond;
                    List devices = controller.devices;
                    if (devices.size() != 1) {
                        devices.remove(CollectionsKt.getLastIndex(devices));
                        MutableStateFlow stateFlow;
                        Object prevValue;
                        do {
                            stateFlow = controller.stateHolder;
                        } while (!stateFlow.compareAndSet(prevValue = stateFlow.getValue(),
                                PasswordState.copy((PasswordState) prevValue, (Device) CollectionsKt.last(devices), null, false, false, null, null,
                                null, null, null, null, null, null, 4078)));
                        // Returning here skips the callback in third, which runs only when the
                        // device matches or exactly one device remains.
                        return Unit.INSTANCE;
                    }
                }
                ((Function0) capThird).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
