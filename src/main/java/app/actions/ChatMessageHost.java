/*
 * Renders one chat message row inside a lazy list and hands everything to MessageRow.render.
 * invoke receives the item scope, the ChatMessage, the Composer and the caller's change bits. It
 * reads the conversation, user, reply, mention, media and pin state from the captured fields. Most
 * of the body builds callbacks (open, press, select, copy, reply, share, revoke, forward, support
 * and more) and stores each in the composer's remembered slots, so a callback is rebuilt only when
 * one of its keys changed. Every cache sits in a startReplaceGroup/endGroup pair, and these pairs
 * must stay balanced and in the same order on every call, including the branches that produce
 * null.
 */
package app.actions;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.chat.MessageRow;
import kotlin.Unit;
import app.common.ComposeUtils;
import app.model.ContentRepository;
import app.content.PinnedItem;
import app.content.PinnedList;
import app.text.ReplyTarget;
import app.conversation.ui.MediaCache;
import kotlinx.coroutines.CoroutineScope;
import app.functions.Block;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.history.CachedMedia;
import kotlin.jvm.internal.Intrinsics;
import app.internal.SupportOpener;
import app.launch.ActivityLauncher;
import app.menu.MenuHelper;
import app.reference.ActionReference;
import app.refs.CallableReference;
import T.Composer;
import app.runtime.ComposerCompanion;
import app.runtime.EmptySlot;
import T.MutableState;
import app.runtime.MutableStateValue;
import app.state.StateFlags;
import app.support.SupportConfig;
import app.sync.ChatCallback;
import app.sync.ChatController;
import app.sync.ChatGroup;
import app.sync.ChatMessage;
import app.sync.ContentType;
import app.sync.MessageType;
import app.sync.ReplyInfo;
import app.sync.UserInfo;
import app.text.StringUtils;
import app.chat2.ChatComposerState;
import app.chat2.ChatViewModel;
import app.chat2.DisplayMode;
import app.chat2.MediaReleaser;
import app.chat2.MediaState;
import app.chat2.SupportActions;
import app.ui.profile.ActionHandler;
import emoji.composer.MessageDisplay;
import emoji.composer.MessageDisplayFactory;
import emoji.composer.PinnedInfo;
import emoji.composer.ReleaseAction;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Function4 whose four arguments arrive as Object and are cast inside invoke. One instance
 * captures every collaborator and state holder a row needs, and invoke runs once per message item.
 */
public final class ChatMessageHost implements Function4 {
    public final ChatController chatController;
    public final ChatCallback chatCallback;
    public final MutableState mediaState;
    public final ChatViewModel viewModel;
    public final PinnedInfo pinnedInfo;
    /**
     * When true, the pin action factory is not built, so render gets null for it.
     */
    public final boolean readOnly;
    /**
     * Holds the current ChatGroup, or null when no conversation is loaded. It is read several
     * times per call and is used as a remember key. It is also cast back to MutableState inside
     * the pin, settings and forward actions.
     */
    public final MutableStateValue conversationState;
    public final SupportConfig supportConfig;
    public final Context context;
    public final MediaCache mediaCache;
    public final CoroutineScope dialogHost;
    /**
     * Holds a UserInfo whose selectedId decides whether this row is drawn as selected; the select
     * action also captures it.
     */
    public final MutableStateValue userState;
    public final ActionHandler actionHandler;
    public final ActivityLauncher launcher;
    public final MutableState replyState;
    public final MutableState draftState;
    public final MutableState pendingState;
    public final ContentRepository contentRepository;
    public final MutableState selectionState;
    public final MutableState highlightState;
    /**
     * Holds the current user id string; it is joined with a message's referenceId to form the
     * mention lookup key.
     */
    public final MutableStateValue userIdState;
    public final MutableStateValue replyInfoState;
    public final MutableState messageState;
    /**
     * Map keyed by "userId:referenceId" strings whose values are the mention texts passed to the
     * row.
     */
    public final MutableStateValue mentionMap;
    public final MutableState mediaSettingsState;
    public final MutableStateValue timestampState;
    public final MutableStateValue membersState;
    public final MutableState menuState;
    /**
     * Tested with StateFlags.isSet; while it is set, no pin action is offered.
     */
    public final MutableStateValue pinState;
    public final MutableState forwardState;
    public final MutableState deleteState;
    public final MutableState recallState;
    public final MutableState copyState;
    public final MutableState shareState;
    public final MutableState revokeState;
    public final MutableState settingsState;

    /**
     * Only stores its arguments. mediaState is declared as MediaState but kept as a MutableState,
     * and it is cast back to MediaState when the group action task is built. Several MutableState
     * arguments are kept in MutableStateValue fields and cast back to MutableState where an action
     * needs them.
     */
    public ChatMessageHost(ChatController chatController, ChatCallback chatCallback, MediaState mediaState, ChatViewModel viewModel, PinnedInfo pinnedInfo, boolean readOnly, MutableState conversationState, SupportConfig supportConfig, Context context, MediaCache mediaCache,
            CoroutineScope dialogHost, MutableState userState, ActionHandler actionHandler, ActivityLauncher launcher, MutableState replyState, MutableState draftState, MutableState pendingState, ContentRepository contentRepository, MutableState selectionState, MutableState highlightState, MutableState userIdState,
            MutableState replyInfoState, MutableState messageState, MutableState mentionMap, MutableState mediaSettingsState, MutableState timestampState, MutableState membersState, MutableState menuState, MutableState pinState, MutableState forwardState,
            MutableState deleteState, MutableState recallState, MutableState copyState, MutableState shareState, MutableState revokeState, MutableState settingsState) {
        this.chatController = chatController;
        this.chatCallback = chatCallback;
        this.mediaState = mediaState;
        this.viewModel = viewModel;
        this.pinnedInfo = pinnedInfo;
        this.readOnly = readOnly;
        this.conversationState = conversationState;
        this.supportConfig = supportConfig;
        this.context = context;
        this.mediaCache = mediaCache;
        this.dialogHost = dialogHost;
        this.userState = userState;
        this.actionHandler = actionHandler;
        this.launcher = launcher;
        this.replyState = replyState;
        this.draftState = draftState;
        this.pendingState = pendingState;
        this.contentRepository = contentRepository;
        this.selectionState = selectionState;
        this.highlightState = highlightState;
        this.userIdState = userIdState;
        this.replyInfoState = replyInfoState;
        this.messageState = messageState;
        this.mentionMap = mentionMap;
        this.mediaSettingsState = mediaSettingsState;
        this.timestampState = timestampState;
        this.membersState = membersState;
        this.menuState = menuState;
        this.pinState = pinState;
        this.forwardState = forwardState;
        this.deleteState = deleteState;
        this.recallState = recallState;
        this.copyState = copyState;
        this.shareState = shareState;
        this.revokeState = revokeState;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object messageArg, Object composerArg, Object changedArg) {
        int dirty;
        // Arguments arrive as Object and are cast to their real types; a caller passing another
        // type fails here with ClassCastException.
        LazyItemScope scope = (LazyItemScope) scopeArg;
        ChatMessage message = (ChatMessage) messageArg;
        Composer composer = (Composer) composerArg;
        int callerBits = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$ProductionChatMessageHost");
        Intrinsics.checkNotNullParameter(message, "message");
        // Change bits: 0x6 for the scope, 0x30 for the message.
        if ((callerBits & 6) == 0) {
            // If the caller supplied no scope bits, the composer is asked: 4 means changed and 2
            // means unchanged. Otherwise the caller's bits are kept as they are.
            dirty = (composer.changed(scope) ? 4 : 2) | callerBits;
        } else {
            dirty = callerBits;
        }
        // The message is handled the same way, with 32 for changed and 16 for unchanged. Later
        // remember checks test the message bits for exactly 32, so a caller-supplied value such as
        // 48 counts as unchanged there.
        if ((callerBits & 48) == 0) {
            dirty |= composer.changed(message) ? 32 : 16;
        }
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear. For example, changedArg 0 with
        // nothing changed gives dirty = 18, and 18 & 147 = 18, so the row is composed again unless the
        // caller's bits supply 128.
        if ((dirty & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        MutableStateValue conversationState = this.conversationState;
        ChatGroup chatGroup = (ChatGroup) conversationState.getValue();
        String senderId = message.senderId;
        ChatController chatController = this.chatController;
        // MessageDisplay supplies the sender's name, avatar and badge. It is created anew on every
        // call and is also a remember key for the selection and forward actions.
        MessageDisplay messageDisplay = MessageDisplayFactory.create(senderId, chatGroup, chatController);
        MutableStateValue userIdState = this.userIdState;
        String referenceId = message.clientMessageId;
        // A message without a referenceId gets no mention. Otherwise the key joins the current
        // user id and the reference id: user "u1" and reference "r9" look up "u1:r9", and a
        // missing entry yields null.
        String mention = referenceId != null ? (String) ((Map) this.mentionMap.getValue()).get((String) userIdState.getValue() + ":" + referenceId) : null;
        // The media settings panel counts as shown for every mode except DisplayMode.NONE.
        boolean showsMediaSettings = ((ChatComposerState) this.mediaSettingsState.getValue()).panel != DisplayMode.NONE;
        long readUntil = ((Number) this.timestampState.getValue()).longValue();
        // The literal sender id "me" marks the local user's own messages throughout this method.
        boolean isSelf = senderId.equals("me");
        MutableStateValue replyInfoState = this.replyInfoState;
        String senderDisplayName;
        // Own messages take their display name from the current ReplyInfo, or null when there is
        // none; other messages use the name from MessageDisplay.
        if (isSelf) {
            ReplyInfo replyInfo = (ReplyInfo) replyInfoState.getValue();
            senderDisplayName = replyInfo != null ? replyInfo.displayName : null;
        } else {
            senderDisplayName = messageDisplay.name;
        }
        ChatGroup currentGroup = (ChatGroup) conversationState.getValue();
        // Boxed so that a missing conversation (null) and a one-to-one conversation (false) differ
        // when used as a remember key.
        Boolean isGroup = currentGroup != null ? Boolean.valueOf(currentGroup.isGroup) : null;
        MutableStateValue membersState = this.membersState;
        List members = (List) membersState.getValue();
        String userId = (String) userIdState.getValue();
        composer.startReplaceGroup(608971600);
        // The changed calls are joined with | rather than ||, so every call runs on every pass.
        // Short-circuiting would skip calls and shift the positions the composer records for later
        // comparisons.
        boolean keysChanged = composer.changed(senderId) | composer.changed(isGroup) | composer.changed(chatController) | composer.changed(members) | composer.changed(userId);
        ChatCallback chatCallback = this.chatCallback;
        boolean senderActionChanged = keysChanged | composer.changed(chatCallback);
        Object senderActionValue = composer.rememberedValue();
        EmptySlot empty = ComposerCompanion.EMPTY;
        MutableState messageState = this.messageState;
        // The callback is rebuilt when any key changed, or on first composition, when the slot
        // still holds the EMPTY marker.
        if (senderActionChanged || senderActionValue == empty) {
            ChatGroup senderGroup = (ChatGroup) conversationState.getValue();
            // In group conversations the sender action comes from MenuHelper.senderMenu, built for
            // this sender, the member list and the current user id. A StateAction over
            // messageState is passed to it.
            if (senderGroup != null && senderGroup.isGroup) {
                List currentMembers = (List) membersState.getValue();
                String currentUserId = (String) userIdState.getValue();
                StateAction stateAction = new StateAction(2, messageState);
                ChatController controller = this.chatController;
                senderActionValue = MenuHelper.senderMenu(this.context, message.senderId, controller, currentMembers, currentUserId, stateAction);
            } else {
                ChatGroup menuGroup = (ChatGroup) conversationState.getValue();
                MutableState menuState = this.menuState;
                senderActionValue = new MenuOpener(12, menuState);
                // Outside groups, the menu opener is dropped when the message is the user's own,
                // when no conversation is loaded, or when there is no chat callback; senderAction
                // is then null.
                if (senderId.equals("me") || menuGroup == null || menuGroup.isGroup || chatCallback == null) {
                    senderActionValue = null;
                }
            }
            composer.updateRememberedValue(senderActionValue);
        }
        Function0 senderAction = (Function0) senderActionValue;
        composer.endGroup(false);
        composer.startReplaceGroup(608990048);
        ChatGroup memberGroup = (ChatGroup) conversationState.getValue();
        ChatViewModel viewModel = this.viewModel;
        Function0 actionTask;
        // The inner group opens only for other people's messages in a group conversation, so it is
        // also closed inside this branch. The surrounding replace group keeps the slot layout
        // consistent whether or not the branch runs.
        if (memberGroup != null && memberGroup.isGroup && !senderId.equals("me")) {
            composer.startReplaceGroup(608993011);
            // (dirty & 112) == 32 is true only when the message was reported changed.
            boolean taskKeysChanged = (dirty & 112) == 32 | composer.changed(chatController);
            MutableState mediaState = this.mediaState;
            boolean taskChanged = taskKeysChanged | composer.changed(mediaState) | composer.changedInstance(viewModel);
            Object taskValue = composer.rememberedValue();
            if (taskChanged || taskValue == empty) {
                MediaState typedMediaState = (MediaState) mediaState;
                ActionTask task = new ActionTask(message, chatController, viewModel, typedMediaState, 4);
                composer.updateRememberedValue(task);
                taskValue = task;
            }
            actionTask = (Function0) taskValue;
            composer.endGroup(false);
        } else {
            actionTask = null;
        }
        composer.endGroup(false);
        ChatGroup controllerGroup = (ChatGroup) conversationState.getValue();
        // The row receives the controller only for group conversations; otherwise it gets null.
        ChatController groupController = controllerGroup != null && controllerGroup.isGroup ? chatController : null;
        String currentUserId = (String) userIdState.getValue();
        MediaCache mediaCache = this.mediaCache;
        String mediaId = message.mediaReferenceId;
        CachedMedia cachedMedia;
        File mediaFile;
        // A File is made only when the message has a mediaId and the cache map holds an entry for
        // it. Otherwise mediaFile stays null.
        if (mediaId != null && (cachedMedia = (CachedMedia) mediaCache.cachedMedia().get(mediaId)) != null) {
            String path = cachedMedia.path;
            mediaFile = new File(path);
        } else {
            mediaFile = null;
        }
        // The loading flags are false for messages without media, because the set lookup runs only
        // when mediaId is non-null.
        boolean mediaLoading = mediaId != null && ((Set) mediaCache.loadingMedia.getValue()).contains(mediaId);
        CachedMedia savedMedia;
        File savedFile;
        // Saved media are looked up the same way, but in the savedMedia map and the loadingSaved
        // set.
        if (mediaId != null && (savedMedia = (CachedMedia) ((Map) mediaCache.savedMedia.getValue()).get(mediaId)) != null) {
            String path = savedMedia.path;
            savedFile = new File(path);
        } else {
            savedFile = null;
        }
        boolean savedLoading = mediaId != null && ((Set) mediaCache.loadingSaved.getValue()).contains(mediaId);
        composer.startReplaceGroup(609023947);
        boolean mediaIdChanged = composer.changed(mediaId);
        Object releaseValue = composer.rememberedValue();
        // Keyed only on mediaId, so the ReleaseAction is rebuilt when the row shows different
        // media. It pairs a MediaAction with a callable reference to MediaReleaser.releaseMedia
        // bound to the view model.
        if (mediaIdChanged || releaseValue == empty) {
            ChatViewModel releaseViewModel = this.viewModel;
            MediaAction mediaAction = new MediaAction(releaseViewModel, message, null, 0);
            CallableReference callableReference = new CallableReference(1, releaseViewModel, MediaReleaser.class, "releaseMedia",
                    "releaseMedia(Lcom/example/android/ui/AppViewModel;Lcom/example/android/data/message/CachedMedia;)V",
                    1, 5);
            releaseValue = new ReleaseAction(mediaAction, callableReference);
            composer.updateRememberedValue(releaseValue);
        }
        ReleaseAction releaseAction = (ReleaseAction) releaseValue;
        composer.endGroup(false);
        MutableStateValue userState = this.userState;
        String selectedId = ((UserInfo) userState.getValue()).selectedId;
        String messageId = message.id;
        // The row is drawn as selected when the UserInfo's selectedId equals this message's id.
        boolean selected = Intrinsics.areEqual(selectedId, messageId);
        ChatGroup selfTextGroup = (ChatGroup) conversationState.getValue();
        composer.startReplaceGroup(609111937);
        int messageBits = dirty & 112;
        boolean messageChanged = messageBits == 32;
        boolean flagChanged = composer.changed(selfTextGroup) | messageChanged;
        Object flagValue = composer.rememberedValue();
        // ChatViewModel.isSelfTextMessage is computed again only when the conversation or the
        // message changed; otherwise the remembered Boolean is reused.
        if (flagChanged || flagValue == empty) {
            flagValue = ChatViewModel.isSelfTextMessage(message);
            composer.updateRememberedValue(flagValue);
        }
        boolean isSelfText = (Boolean) flagValue;
        composer.endGroup(false);
        PinnedInfo pinnedInfo = this.pinnedInfo;
        String pinLabel;
        // The label is null while pinning is disabled. With pinning enabled, the first pinned item
        // that matches picks the first label and ends the search, and no match picks the second.
        // An item matches by messageId, by a non-null remoteId equal to the message's remoteId, or
        // by a non-null localId equal to the message's localId or id. For example, an item with a
        // different messageId and a localId equal to this message's id still matches.
        findPin: {
            if (!pinnedInfo.enabled) {
                pinLabel = null;
            } else {
                PinnedList pinned = pinnedInfo.pinned;
                if (pinned != null) {
                    List items = pinned.items;
                    if (items != null && !items.isEmpty()) {
                        for (PinnedItem item : (List<PinnedItem>) items) {
                            if (!Intrinsics.areEqual(item.messageId, messageId)) {
                                String remoteId = item.remoteId;
                                if (remoteId == null || !remoteId.equals(message.serverMessageId)) {
                                    String localId = item.localId;
                                    if (localId == null || !localId.equals(message.localId) && !localId.equals(messageId)) {
                                        continue;
                                    }
                                }
                            }
                            // Reached on the first match; the labelled break leaves the block, so
                            // later items are not examined.
                            pinLabel = "取消置顶";
                            break findPin;
                        }
                    }
                }
                // Also reached when the pinned list or its items are null or empty.
                pinLabel = "置顶消息";
            }
        }
        composer.startReplaceGroup(609122715);
        Block actionFactory;
        // The pin factory exists only while the pin flag is clear and the row is not read-only. It
        // is remembered on the conversation holder and the view model instance.
        if (!StateFlags.isSet(this.pinState) && !this.readOnly) {
            composer.startReplaceGroup(609123820);
            boolean pinChanged = composer.changed(conversationState) | composer.changedInstance(viewModel);
            Object pinValue = composer.rememberedValue();
            if (pinChanged || pinValue == empty) {
                MutableState conversation = (MutableState) conversationState;
                pinValue = new MutableStateAction(viewModel, conversation, 7);
                composer.updateRememberedValue(pinValue);
            }
            actionFactory = (Block) pinValue;
            composer.endGroup(false);
        } else {
            actionFactory = null;
        }
        composer.endGroup(false);
        SupportConfig supportConfig = this.supportConfig;
        boolean showSupport = false;
        ReplyTarget reply = message.textExtras;
        // A support entry is shown only when support is not disabled and the message is plain text
        // content with no extra and no reply target. Its trimmed text must also equal one fixed
        // string exactly.
        if (!supportConfig.disabled && message.kind == MessageType.TEXT && message.presentationType == ContentType.CONTENT && message.textExtras == null && (reply != null ? reply.target : null) == null && Intrinsics.areEqual(StringUtils.trim(message.body).toString(), "【在线客服】有问题点这里，直接找人工客服")) {
            // Whether the entry shows then depends on who sent it: showToSelf applies to own
            // messages and showToOthers to all others.
            if (senderId.equals("me")) {
                showSupport = supportConfig.showToSelf;
            } else {
                showSupport = supportConfig.showToOthers;
            }
        }
        composer.startReplaceGroup(609130757);
        SupportOpener supportOpener;
        // Only other people's messages get a support opener. It is a reference to
        // SupportActions.openOnlineSupport bound to the view model and is rebuilt when that
        // instance changes.
        if (!senderId.equals("me")) {
            composer.startReplaceGroup(609131677);
            ChatViewModel supportViewModel = this.viewModel;
            boolean supportChanged = composer.changedInstance(supportViewModel);
            Object supportValue = composer.rememberedValue();
            if (supportChanged || supportValue == empty) {
                supportValue = new ActionReference(0, supportViewModel, SupportActions.class, "openOnlineSupport",
                        "openOnlineSupport(Lcom/example/android/ui/AppViewModel;)V", 1, 9);
                composer.updateRememberedValue(supportValue);
            }
            supportOpener = (SupportOpener) supportValue;
            composer.endGroup(false);
        } else {
            supportOpener = null;
        }
        composer.endGroup(false);
        composer.startReplaceGroup(609031879);
        Context context = this.context;
        // The open task is keyed on the message, context, media cache, dialog host and view model,
        // which are the values it captures.
        boolean openKeysChanged = messageBits == 32 | composer.changedInstance(context) | composer.changed(mediaCache);
        CoroutineScope dialogHost = this.dialogHost;
        boolean openChanged = openKeysChanged | composer.changedInstance(dialogHost) | composer.changedInstance(viewModel);
        Object openValue = composer.rememberedValue();
        if (openChanged || openValue == empty) {
            MessageTask messageTask = new MessageTask(message, this.context, this.mediaCache, this.dialogHost, this.viewModel, 1);
            composer.updateRememberedValue(messageTask);
            openValue = messageTask;
        }
        Function0 onOpen = (Function0) openValue;
        composer.endGroup(false);
        composer.startReplaceGroup(609073294);
        // (dirty & 14) == 4 holds only when the scope was reported changed. The press handler captures
        // the scope, so a new scope must rebuild it.
        boolean scopeChanged = (dirty & 14) == 4;
        boolean pressKeysChanged = composer.changedInstance(context) | scopeChanged | messageBits == 32;
        boolean pressChanged = composer.changed(mediaCache) | pressKeysChanged | composer.changedInstance(viewModel);
        Object pressValue = composer.rememberedValue();
        if (pressChanged || pressValue == empty) {
            ConversationSyncCursor cursor = new ConversationSyncCursor(scope, this.viewModel, this.context, message, this.mediaCache);
            composer.updateRememberedValue(cursor);
            pressValue = cursor;
        }
        Block onPress = (Block) pressValue;
        composer.endGroup(false);
        composer.startReplaceGroup(609093103);
        // The select action is rebuilt when the user state holder, the message or the view model
        // changes.
        boolean selectChanged = composer.changed(userState) | messageBits == 32 | composer.changedInstance(viewModel);
        Object selectValue = composer.rememberedValue();
        if (selectChanged || selectValue == empty) {
            MutableState user = (MutableState) userState;
            selectValue = new ActionFactory(message, viewModel, user, 3);
            composer.updateRememberedValue(selectValue);
        }
        Function0 onSelect = (Function0) selectValue;
        // nextGroupChangedInstance receives the composer, a group key and the view model. Its
        // result is combined with the message change bit to decide whether this lambda is rebuilt.
        boolean lambdaChanged = ComposeUtils.nextGroupChangedInstance(composer, false, 609099888, viewModel) | messageBits == 32;
        Object lambdaValue = composer.rememberedValue();
        if (lambdaChanged || lambdaValue == empty) {
            lambdaValue = new ActionLambda(viewModel, message, 0);
            composer.updateRememberedValue(lambdaValue);
        }
        Function0 onDownload = (Function0) lambdaValue;
        boolean callbackChanged = ComposeUtils.nextGroupChangedInstance(composer, false, 609101776, viewModel) | messageBits == 32;
        Object callbackValue = composer.rememberedValue();
        if (callbackChanged || callbackValue == empty) {
            callbackValue = new ActionCallback(viewModel, 2, message);
            composer.updateRememberedValue(callbackValue);
        }
        Block onSave = (Block) callbackValue;
        // The binder's keys are the view model, action handler, context, launcher and message. It
        // also captures the forward, delete and recall state holders.
        boolean binderChanged = ComposeUtils.nextGroupChangedInstance(composer, false, 609104514, viewModel) | composer.changedInstance(this.actionHandler) | composer.changedInstance(context) | composer.changedInstance(this.launcher) | messageBits == 32;
        Object binderValue = composer.rememberedValue();
        if (binderChanged || binderValue == empty) {
            ActionBinder binder = new ActionBinder(message, this.viewModel, this.actionHandler, this.context, this.launcher, this.forwardState, this.deleteState, this.recallState);
            composer.updateRememberedValue(binder);
            binderValue = binder;
        }
        Function0 onMore = (Function0) binderValue;
        composer.endGroup(false);
        composer.startReplaceGroup(609106916);
        // The copy setter depends only on the message change bit.
        boolean copyChanged = messageBits == 32;
        Object copyValue = composer.rememberedValue();
        if (copyChanged || copyValue == empty) {
            copyValue = new ActionSetter(message, this.copyState, 0);
            composer.updateRememberedValue(copyValue);
        }
        Function0 onCopy = (Function0) copyValue;
        composer.endGroup(false);
        composer.startReplaceGroup(609084393);
        MutableState replyState = this.replyState;
        boolean replyStateChanged = composer.changed(replyState);
        MutableState draftState = this.draftState;
        // The reply task captures the pending, reply and draft states and the message, and it is
        // rebuilt when any of them changes.
        boolean replyKeysChanged = replyStateChanged | composer.changed(draftState) | messageBits == 32;
        MutableState pendingState = this.pendingState;
        boolean replyChanged = replyKeysChanged | composer.changed(pendingState);
        Object replyValue = composer.rememberedValue();
        if (replyChanged || replyValue == empty) {
            ActionTask replyTask = new ActionTask(5, pendingState, message, replyState, draftState, false);
            composer.updateRememberedValue(replyTask);
            replyValue = replyTask;
        }
        Function0 onReply = (Function0) replyValue;
        composer.endGroup(false);
        composer.startReplaceGroup(608956626);
        boolean viewModelLambdaChanged = composer.changedInstance(viewModel) | messageBits == 32;
        Object viewModelLambdaValue = composer.rememberedValue();
        if (viewModelLambdaChanged || viewModelLambdaValue == empty) {
            viewModelLambdaValue = new ActionLambda(message, viewModel);
            composer.updateRememberedValue(viewModelLambdaValue);
        }
        Function0 onResend = (Function0) viewModelLambdaValue;
        composer.endGroup(false);
        composer.startReplaceGroup(609109347);
        // The share setter, like the copy setter, is rebuilt only when the message changed.
        boolean shareChanged = messageBits == 32;
        Object shareValue = composer.rememberedValue();
        if (shareChanged || shareValue == empty) {
            shareValue = new ActionSetter(message, this.shareState, 1);
            composer.updateRememberedValue(shareValue);
        }
        Function0 onShare = (Function0) shareValue;
        boolean revokeChanged = ComposeUtils.nextGroupChangedInstance(composer, false, 609115349, viewModel) | messageBits == 32;
        Object revokeValue = composer.rememberedValue();
        if (revokeChanged || revokeValue == empty) {
            // The revoke action captures revokeState together with the view model and message.
            revokeValue = new MessageAction(viewModel, message, this.revokeState, 0);
            composer.updateRememberedValue(revokeValue);
        }
        Function0 onRecall = (Function0) revokeValue;
        composer.endGroup(false);
        composer.startReplaceGroup(609134834);
        // The settings task is rebuilt when the content repository, the conversation holder, the
        // message or the view model changes. It also writes through settingsState.
        boolean settingsChanged = composer.changedInstance(this.contentRepository) | composer.changed(conversationState) | messageBits == 32 | composer.changedInstance(viewModel);
        Object settingsValue = composer.rememberedValue();
        if (settingsChanged || settingsValue == empty) {
            MutableState conversation = (MutableState) conversationState;
            MessageTask settingsTask = new MessageTask(this.contentRepository, this.viewModel, message, conversation, this.settingsState);
            composer.updateRememberedValue(settingsTask);
            settingsValue = settingsTask;
        }
        Function0 onDetails = (Function0) settingsValue;
        boolean secondLambdaChanged = ComposeUtils.nextGroupChangedInstance(composer, false, 608916198, viewModel) | messageBits == 32;
        Object secondLambdaValue = composer.rememberedValue();
        if (secondLambdaChanged || secondLambdaValue == empty) {
            secondLambdaValue = new ActionLambda(viewModel, message, 2);
            composer.updateRememberedValue(secondLambdaValue);
        }
        Function0 onFavorite = (Function0) secondLambdaValue;
        composer.endGroup(false);
        composer.startReplaceGroup(608918866);
        MutableState selectionState = this.selectionState;
        // The selection action depends on MessageDisplay, which is created on every call. A
        // MessageDisplay that compares unequal on each pass therefore rebuilds this action each
        // time.
        boolean selectionChanged = composer.changed(selectionState) | messageBits == 32 | composer.changed(messageDisplay);
        Object selectionValue = composer.rememberedValue();
        if (selectionChanged || selectionValue == empty) {
            selectionValue = new ActionFactory(message, messageDisplay, selectionState, 4);
            composer.updateRememberedValue(selectionValue);
        }
        Function0 onPick = (Function0) selectionValue;
        composer.endGroup(false);
        composer.startReplaceGroup(608926914);
        MutableState highlightState = this.highlightState;
        boolean highlightChanged = composer.changed(highlightState) | messageBits == 32;
        Object highlightValue = composer.rememberedValue();
        if (highlightChanged || highlightValue == empty) {
            highlightValue = new ActionSetter(message, highlightState, 2);
            composer.updateRememberedValue(highlightValue);
        }
        Function0 onHighlight = (Function0) highlightValue;
        // The forward action is keyed on every state holder it captures, plus the message, the
        // view model and MessageDisplay.
        boolean forwardChanged = ComposeUtils.nextGroupChangedInstance(composer, false, 608929417, viewModel) | messageBits == 32 | composer.changed(userIdState) | composer.changed(replyInfoState) | composer.changed(conversationState) | composer.changed(messageDisplay);
        Object forwardValue = composer.rememberedValue();
        if (forwardChanged || forwardValue == empty) {
            MutableState userIds = (MutableState) userIdState;
            MutableState replyInfos = (MutableState) replyInfoState;
            MutableState conversation = (MutableState) conversationState;
            ForwardAction forwardAction = new ForwardAction(this.viewModel, message, messageDisplay, userIds, replyInfos, conversation);
            composer.updateRememberedValue(forwardAction);
            forwardValue = forwardAction;
        }
        Function0 onForward = (Function0) forwardValue;
        composer.endGroup(false);
        composer.startReplaceGroup(608937127);
        // The dialog callback does not depend on the message; it changes only with the dialog host
        // or the view model.
        boolean dialogChanged = composer.changedInstance(dialogHost) | composer.changedInstance(viewModel);
        Object dialogValue = composer.rememberedValue();
        if (dialogChanged || dialogValue == empty) {
            dialogValue = new ActionCallback(dialogHost, 1, viewModel);
            composer.updateRememberedValue(dialogValue);
        }
        Block onNotice = (Block) dialogValue;
        composer.endGroup(false);
        // supportOpener is null for own messages, and the cast passes null through, so the row
        // gets no support handler then.
        final Function0 onSupport = (Function0) supportOpener;
        composer.startReplaceGroup(609004829);
        // The StateAction over messageState is rebuilt only when that holder changes.
        boolean messageStateChanged = composer.changed(messageState);
        Object messageStateValue = composer.rememberedValue();
        if (messageStateChanged || messageStateValue == empty) {
            messageStateValue = new StateAction(3, messageState);
            composer.updateRememberedValue(messageStateValue);
        }
        Block onAvatar = (Block) messageStateValue;
        composer.endGroup(false);
        // dirty >> 3 & 14 moves the message's change bits into render's first parameter slot. With the
        // message changed, dirty holds 32, 32 >> 3 is 4, and 4 & 14 is 4.
        MessageRow.render(message, messageDisplay.avatar, senderDisplayName, mediaFile, mediaLoading, savedFile, savedLoading, onOpen, onPress, onSelect, selected, onDownload, onSave, onMore, onCopy, onReply, onResend, onShare,
                isSelfText, onRecall, readUntil, pinLabel, onDetails, false, showsMediaSettings, messageDisplay.badge, onFavorite, onPick, onHighlight, mention, senderAction, actionTask, onForward, onNotice,
                releaseAction, actionFactory, showSupport, onSupport, groupController, currentUserId, onAvatar, composer, dirty >> 3 & 14, 0, 3072, 0, 0, 0, 0);
        // Unit is returned on both the skip path and the full render path.
        return Unit.INSTANCE;
    }
}
