/*
 * Builds the conversation's bottom bar on each composition pass. When title is non-null only
 * TitleBar.show runs; otherwise it shows the reload header and then
 * ConversationReloadAction.Panel. Panel is fed values read from the view model's request cache and
 * the shared state holders, plus about a dozen callback objects. Each callback is kept in the
 * composer between passes and rebuilt only when an input check returns true or the stored value is
 * still the empty marker, so Panel gets the same objects while their inputs stay the same. The
 * state holders are shared with those callbacks, which read and write them after this pass
 * returns.
 */
package app.actions;

import android.content.Context;

/** Renders the conversation bottom bar: a plain title when one is set, otherwise the input panel. */
public final class ConversationPanelContent implements h6.e_2 {
    /**
     * When non-null, even if empty, this alone is shown and no other field is read during the
     * pass.
     */
    public final String title;
    public final app.chat2.ChatViewModel viewModel;
    public final account.Membership membership;
    public final boolean isOperator;
    /**
     * Its value is the text handed to Panel; the constructor accepts only an app.chat2.MediaState
     * here, which is what lets l cast it back to MediaState for the send and text blocks.
     */
    public final T.Y_2 inputText;
    /**
     * Declared as T.W0_2 but always assigned from a T.Y_2 parameter, so the casts back to T.Y_2 in
     * l hold; panelState and userInfo are stored the same way.
     */
    public final T.W0_2 sending;
    /**
     * Its ChatComposerState value decides voiceMode, actionsPanel and emojiPanel, and the same
     * holder goes to the SimpleActionBlock objects of kinds 6, 7, 8 and 9.
     */
    public final T.Y_2 composerState;
    public final app.ui.profile.ActionHandler actionHandler;
    public final Context context;
    public final T.W0_2 panelState;
    /**
     * Checked as an input of the panel block and captured by it; secondaryLauncher goes to the
     * launch block instead.
     */
    public final h.i_2 primaryLauncher;
    public final h.i_2 secondaryLauncher;
    /**
     * Its UserInfo value supplies isOwner for owner and isAdmin for privileged.
     */
    public final T.W0_2 userInfo;
    public final T.Y_2 elevated;
    public final T.W0_2 focusState;
    public final T.Y_2 pendingState;
    public final T.Y_2 firstDialog;
    public final T.Y_2 secondDialog;

    /**
     * Stores each argument as given without checks; l dereferences viewModel, inputText,
     * composerState, userInfo and elevated directly, while title and membership are the only
     * values it tests for null.
     */
    public ConversationPanelContent(String title, app.chat2.ChatViewModel viewModel, account.Membership membership,
            boolean isOperator, app.chat2.MediaState inputText, T.Y_2 sending, T.Y_2 composerState,
            app.ui.profile.ActionHandler actionHandler, Context context, T.Y_2 panelState, h.i_2 primaryLauncher,
            h.i_2 secondaryLauncher, T.Y_2 userInfo, T.Y_2 elevated, T.Y_2 focusState, T.Y_2 pendingState,
            T.Y_2 firstDialog, T.Y_2 secondDialog) {
        this.title = title;
        this.viewModel = viewModel;
        this.membership = membership;
        this.isOperator = isOperator;
        this.inputText = inputText;
        this.sending = sending;
        this.composerState = composerState;
        this.actionHandler = actionHandler;
        this.context = context;
        this.panelState = panelState;
        this.primaryLauncher = primaryLauncher;
        this.secondaryLauncher = secondaryLauncher;
        this.userInfo = userInfo;
        this.elevated = elevated;
        this.focusState = focusState;
        this.pendingState = pendingState;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
    }

    @Override
    public final Object l(Object composerArg, Object changedArg) {
        T.q_2 composer = (T.q_2) composerArg;
        // Example: changedArg = 6 gives 6 & 3 = 2, so when composer.D() is also true only composer.T()
        // runs and nothing is built; changedArg = 7 gives 3 and the body always runs.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
            composer.T();
        } else {
            String title = this.title;
            // Any non-null title takes this branch, so the input panel and all its callbacks exist
            // only when title is null.
            if (title != null) {
                composer.Z(-93892244);
                components.TitleBar.show(title, composer, 0);
                composer.q(false);
            } else {
                composer.Z(1384441406);
                app.chat2.ChatViewModel viewModel = this.viewModel;
                // The header is emitted before the panel, and both read from the same request
                // cache.
                app.chat2.ConversationReloadAction.Header(viewModel.getMentionInput(), composer, 0);
                T.W0_2 inputText = this.inputText;
                String inputValue = (String) inputText.getValue();
                int cursorPosition = viewModel.getMentionInput().cursorPosition.f();
                // Read as an Integer and passed on unchanged, so a null value reaches Panel as
                // null.
                Integer pendingPosition = (Integer) viewModel.getMentionInput().pendingPosition.getValue();
                emoji.composer.MentionInputState mentionState = viewModel.getMentionInput();
                composer.Z(-93875800);
                boolean mentionChanged = composer.g(mentionState);
                Object selectionRef = composer.O();
                T.S_2 empty = T.m_2.a;
                // Every block below follows this rule: a new object is built and stored with j0
                // only when an input check returns true or composer.O() returned T.m_2.a;
                // otherwise the object from the earlier pass is used again.
                if (mentionChanged || selectionRef == empty) {
                    // A function reference bound to mentionState's two-int selectionChanged, so
                    // selection changes reported by Panel go straight into the request cache; it
                    // is rebuilt when a different cache object appears.
                    selectionRef = new refs.SelectionFunctionRef(2, mentionState, emoji.composer.MentionInputState.class,
                            "selectionChanged", "selectionChanged(II)V", 0, 2);
                    composer.j0(selectionRef);
                }
                i6.i_2 onSelectionChanged = (i6.i_2) selectionRef;
                composer.q(false);
                T.Y_2 composerState = this.composerState;
                boolean voiceMode = ((app.chat2.ChatComposerState) composerState.getValue()).mode == app.chat2.ComposerMode.VOICE;
                T.W0_2 userInfo = this.userInfo;
                boolean owner = ((app.sync.UserInfo) userInfo.getValue()).isOwner;
                T.Y_2 elevated = this.elevated;
                // Example: elevated false and isAdmin true gives privileged true; isOwner is
                // passed separately as owner and does not count toward privileged.
                boolean privileged = (Boolean) elevated.getValue() || ((app.sync.UserInfo) userInfo.getValue()).isAdmin;
                boolean focused = focus.FocusUtils.isFocused(focusState);
                account.Membership membership = this.membership;
                // A null membership gives active false instead of failing.
                boolean active = membership != null && membership.isActive();
                // True only when isOperator is set and i6.k_2.a(membership,
                // MembershipNone.INSTANCE) returns false.
                boolean restricted = isOperator && !i6.k_2.a(membership, account.MembershipNone.INSTANCE);
                // Both flags compare the same panel field, so at most one of actionsPanel and
                // emojiPanel is true.
                boolean actionsPanel = ((app.chat2.ChatComposerState) composerState.getValue()).panel == app.chat2.DisplayMode.ACTIONS;
                boolean emojiPanel = ((app.chat2.ChatComposerState) composerState.getValue()).panel == app.chat2.DisplayMode.EMOJI;
                composer.Z(-93884761);
                // The non-short-circuit | makes every check run on every pass, so the number and
                // order of composer calls stay fixed whatever an earlier check returns.
                boolean sendChanged = composer.i(viewModel) | composer.g(inputText);
                T.W0_2 sending = this.sending;
                boolean sendInputsChanged = sendChanged | composer.g(sending);
                Object sendAction = composer.O();
                if (sendInputsChanged || sendAction == empty) {
                    app.chat2.MediaState textState = (app.chat2.MediaState) inputText;
                    T.Y_2 sendingState = (T.Y_2) sending;
                    // The send block keeps viewModel, the text holder and the sending holder, so
                    // sending state it changes is seen by this pass and by the panel block.
                    sendAction = new MediaActionBlock(viewModel, textState, sendingState, 0);
                    composer.j0(sendAction);
                }
                h6.c_2 onSend = (h6.c_2) sendAction;
                // The helper's boolean is used the same way as the direct checks above; the voice
                // toggle depends only on composerState.
                boolean voiceChanged = app.common.ComposeUtils.nextGroupChanged(composer, false, -93866411, composerState);
                Object toggleAction = composer.O();
                if (voiceChanged || toggleAction == empty) {
                    toggleAction = new SimpleActionBlock(6, composerState);
                    composer.j0(toggleAction);
                }
                h6.a_2 onToggleVoice = (h6.a_2) toggleAction;
                composer.q(false);
                composer.Z(-93863749);
                app.ui.profile.ActionHandler actionHandler = this.actionHandler;
                boolean handlerChanged = composer.i(actionHandler);
                Context context = this.context;
                boolean panelChanged = handlerChanged | composer.i(context) | composer.i(viewModel);
                T.W0_2 panelState = this.panelState;
                // The panel block is rebuilt when actionHandler, context, viewModel, panelState,
                // sending or primaryLauncher passes its check.
                boolean panelInputsChanged = panelChanged | composer.g(panelState) | composer.g(sending)
                        | composer.i(this.primaryLauncher);
                Object panelAction = composer.O();
                if (panelInputsChanged || panelAction == empty) {
                    T.Y_2 panelStateValue = (T.Y_2) panelState;
                    T.Y_2 sendingState = (T.Y_2) sending;
                    app.ui.profile.ActionHandler handler = this.actionHandler;
                    Context panelContext = this.context;
                    app.chat2.ChatViewModel panelViewModel = this.viewModel;
                    h.i_2 launcher = this.primaryLauncher;
                    T.Y_2 elevatedState = this.elevated;
                    T.Y_2 pending = this.pendingState;
                    T.Y_2 firstDialog = this.firstDialog;
                    T.Y_2 secondDialog = this.secondDialog;
                    panelAction = new PanelActionBlock(handler, panelContext, panelViewModel, launcher, elevatedState,
                            panelStateValue, sendingState, pending, firstDialog, secondDialog);
                    composer.j0(panelAction);
                }
                i6.i_2 panelFunction = (i6.i_2) panelAction;
                composer.q(false);
                // The stored PanelActionBlock must implement both i6.i_2 and h6.a_2, or this cast
                // throws ClassCastException.
                h6.a_2 onPanel = (h6.a_2) panelFunction;
                composer.Z(-93861422);
                boolean callChanged = composer.i(actionHandler) | composer.i(context) | composer.i(viewModel);
                Object callAction = composer.O();
                // Read before the if because both the call block and the delegate block capture
                // the same pendingState holder.
                T.Y_2 pendingState = this.pendingState;
                if (callChanged || callAction == empty) {
                    // Kind 2 of ActionBlock; the launch block below uses kind 3 with
                    // secondaryLauncher and elevated.
                    ActionBlock callBlock = new ActionBlock(actionHandler, context, viewModel, pendingState, 2);
                    composer.j0(callBlock);
                    callAction = callBlock;
                }
                h6.a_2 onCall = (h6.a_2) callAction;
                boolean delegateChanged = app.common.ComposeUtils.nextGroupChangedInstance(composer, false, -93845769, viewModel);
                Object delegateAction = composer.O();
                if (delegateChanged || delegateAction == empty) {
                    delegateAction = new DelegateActionBlock(viewModel, pendingState, 3);
                    composer.j0(delegateAction);
                }
                h6.a_2 onDelegate = (h6.a_2) delegateAction;
                boolean launchChanged = app.common.ComposeUtils.nextGroupChangedInstance(composer, false, -93838633, viewModel);
                h.i_2 secondaryLauncher = this.secondaryLauncher;
                boolean launchInputsChanged = launchChanged | composer.i(secondaryLauncher) | composer.i(context);
                Object launchAction = composer.O();
                if (launchInputsChanged || launchAction == empty) {
                    ActionBlock launchBlock = new ActionBlock(viewModel, secondaryLauncher, context, elevated, 3);
                    composer.j0(launchBlock);
                    launchAction = launchBlock;
                }
                h6.a_2 onLaunch = (h6.a_2) launchAction;
                boolean actionsChanged = app.common.ComposeUtils.nextGroupChanged(composer, false, -93829917, composerState);
                Object actionsToggle = composer.O();
                if (actionsChanged || actionsToggle == empty) {
                    actionsToggle = new SimpleActionBlock(7, composerState);
                    composer.j0(actionsToggle);
                }
                h6.a_2 onToggleActions = (h6.a_2) actionsToggle;
                boolean emojiChanged = app.common.ComposeUtils.nextGroupChanged(composer, false, -93825919, composerState);
                Object emojiToggle = composer.O();
                if (emojiChanged || emojiToggle == empty) {
                    emojiToggle = new SimpleActionBlock(8, composerState);
                    composer.j0(emojiToggle);
                }
                h6.a_2 onToggleEmoji = (h6.a_2) emojiToggle;
                // The text block is rebuilt when either the view model or the input text holder
                // passes its check.
                boolean textChanged = app.common.ComposeUtils.nextGroupChangedInstance(composer, false, -93822065, viewModel)
                        | composer.g(inputText);
                Object textAction = composer.O();
                if (textChanged || textAction == empty) {
                    app.chat2.MediaState textState = (app.chat2.MediaState) inputText;
                    textAction = new DelegateActionBlock(viewModel, textState, 4);
                    composer.j0(textAction);
                }
                h6.a_2 onTextAction = (h6.a_2) textAction;
                boolean closeChanged = app.common.ComposeUtils.nextGroupChanged(composer, false, -93806444, composerState);
                Object closeAction = composer.O();
                if (closeChanged || closeAction == empty) {
                    closeAction = new SimpleActionBlock(9, composerState);
                    composer.j0(closeAction);
                }
                h6.a_2 onClosePanel = (h6.a_2) closeAction;
                composer.q(false);
                // The selection reference built above is passed as h6.e_2, so it must implement
                // that interface as well as i6.i_2.
                h6.e_2 selectionCallback = (h6.e_2) onSelectionChanged;
                // Argument order must match Panel's parameter list exactly; the trailing three
                // zeros are passed as constant flags.
                app.chat2.ConversationReloadAction.Panel(inputValue, onSend, voiceMode, owner, privileged, onToggleVoice,
                        onPanel, onCall, onDelegate, onLaunch, onToggleActions, onToggleEmoji, onTextAction, focused,
                        isOperator, active, onClosePanel, actionsPanel, restricted, emojiPanel, cursorPosition,
                        pendingPosition, selectionCallback, composer, 0, 0, 0);
                composer.q(false);
            }
        }
        // Both branches return the same T5.A_2.a value.
        return T5.A_2.a;
    }
}
