/*
 * Draws the chat input row and wires each of its controls to the callbacks and state held in the
 * fields. Controls appear in order: a mode toggle button, then either a voice area or a text
 * field, then an emoji toggle, then a send or add button. Every click or input handler is stored
 * in the composer and reused on later runs. A handler is rebuilt only when one of the inputs it is
 * keyed on reports a change, or when its slot still holds the empty marker. The isVoice field
 * decides which middle control is shown and also feeds the choice of the trailing button.
 */
package app.actions;


/**
 * All inputs are final and set once by the constructor; l only reads them, so different inputs
 * need a new instance.
 */
public final class ChatInputContent implements h6.e_2 {
    /**
     * Chooses the voice area over the text field, sets the mode toggle's icon variant, and rules
     * out the send button when true.
     */
    public final boolean isVoice;
    public final F0.Y0_2 controller;
    public final h6.a_2 onModeChange;
    /**
     * Disables both the mode toggle and the add button, and is also passed into their icon
     * content.
     */
    public final boolean isReadOnly;
    /**
     * Checked only in voice mode: when true, the hint button takes the place of the press-and-hold
     * surface.
     */
    public final boolean hasHint;
    public final h6.a_2 hintContent;
    public final boolean holdEnabled;
    /**
     * The four recording states are used both as change keys for the press handler and as
     * arguments to it, cast to T.Y_2.
     */
    public final T.W0_2 recorder;
    public final T.W0_2 recordingFile;
    public final T.W0_2 startedAt;
    public final T.W0_2 voiceSink;
    /**
     * Picks the surface colour when the button is not held, and is also passed into
     * VoiceButtonContent.
     */
    public final boolean useSecondaryColor;
    public final k0.n_2 focusRequester;
    public final h6.a_2 onFocus;
    /**
     * Disables the text field and the emoji toggle while true; the other buttons ignore it.
     */
    public final boolean isLoading;
    public final h6.c_2 onTextChange;
    public final h6.e_2 onSelectionChange;
    public final boolean isPanelOpen;
    public final h6.a_2 onEmojiToggle;
    public final k0.g_2 focusManager;
    /**
     * Only read to choose between the send and add buttons; its text is never shown here.
     */
    public final String draft;
    public final boolean showSendHint;
    public final h6.a_2 onSendClick;
    public final h6.a_2 onAddClick;
    /**
     * Captured by the mode toggle and emoji toggle handlers but not used as a change key for
     * either of them.
     */
    public final T.Y_2 wantsFocus;
    public final T.W0_2 recordState;
    /**
     * Holds the value shown in the text field, read on every run, and is handed to
     * TextValueChangeHandler.
     */
    public final T.Y_2 fieldState;
    public final boolean isMultiline;

    /**
     * Copies each argument into the field of the same name and checks none of them, so null values
     * are accepted.
     */
    public ChatInputContent(
            final boolean isVoice,
            final F0.Y0_2 controller,
            final h6.a_2 onModeChange,
            final boolean isReadOnly,
            final boolean hasHint,
            final h6.a_2 hintContent,
            final boolean holdEnabled,
            final T.Y_2 recorder,
            final T.Y_2 recordingFile,
            final T.Y_2 startedAt,
            final T.Y_2 voiceSink,
            final boolean useSecondaryColor,
            final k0.n_2 focusRequester,
            final h6.a_2 onFocus,
            final boolean isLoading,
            final h6.c_2 onTextChange,
            final h6.e_2 onSelectionChange,
            final boolean isPanelOpen,
            final h6.a_2 onEmojiToggle,
            final k0.g_2 focusManager,
            final String draft,
            final boolean showSendHint,
            final h6.a_2 onSendClick,
            final h6.a_2 onAddClick,
            final T.Y_2 wantsFocus,
            final T.Y_2 recordState,
            final T.Y_2 fieldState,
            final boolean isMultiline) {
        this.isVoice = isVoice;
        this.controller = controller;
        this.onModeChange = onModeChange;
        this.isReadOnly = isReadOnly;
        this.hasHint = hasHint;
        this.hintContent = hintContent;
        this.holdEnabled = holdEnabled;
        this.recorder = recorder;
        this.recordingFile = recordingFile;
        this.startedAt = startedAt;
        this.voiceSink = voiceSink;
        this.useSecondaryColor = useSecondaryColor;
        this.focusRequester = focusRequester;
        this.onFocus = onFocus;
        this.isLoading = isLoading;
        this.onTextChange = onTextChange;
        this.onSelectionChange = onSelectionChange;
        this.isPanelOpen = isPanelOpen;
        this.onEmojiToggle = onEmojiToggle;
        this.focusManager = focusManager;
        this.draft = draft;
        this.showSendHint = showSendHint;
        this.onSendClick = onSendClick;
        this.onAddClick = onAddClick;
        this.wantsFocus = wantsFocus;
        this.recordState = recordState;
        this.fieldState = fieldState;
        this.isMultiline = isMultiline;
    }

    @Override
    public final Object l(final Object composerArg, final Object changedArg) {
        final T.q_2 composer = (T.q_2) composerArg;
        // The body is skipped only when the low two bits of changedArg equal 2 and composer.D() is true;
        // for example, flags 6 give 6 & 3 = 2 and may skip, while flags 3 always emit.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
            composer.T();
        } else {
            final f0.n_2 modifier = f0.n_2.b;
            final f0.q_2 fillWidth = androidx.compose.foundation.layout.d_2.d(modifier, 1.0F);
            final float padding = 8;
            final f0.q_2 rowModifier = androidx.compose.foundation.layout.a_2.m(fillWidth, padding, padding);
            final f0.h_2 alignment = f0.b_2.v;
            // The measure policy, local map and materialized modifier built here are written into
            // the node below, in the order policy, locals, key, modifier.
            final w.k0_2 measurePolicy = w.j0_2.b(w.l_2.a, alignment, composer, 48);
            final int compoundKey = composer.P;
            final T.j0_2 localMap = composer.n();
            final f0.q_2 materialized = f0.a_2.d(composer, rowModifier);
            E0.k_2.a.getClass();
            final E0.i_2 nodeConstructor = E0.j_2.b;
            // Code past this check runs only when composer.a is a T.e_2; otherwise T.d_2.O() is
            // called and the method ends by throwing.
            if (!(composer.a instanceof T.e_2)) {
                T.d_2.O();
                throw null;
            }
            composer.d0();
            // When composer.O is true the node is created with nodeConstructor; otherwise
            // composer.m0() is called instead.
            if (composer.O) {
                composer.m(nodeConstructor);
            } else {
                composer.m0();
            }
            T.d_2.g0(composer, E0.j_2.f, measurePolicy);
            T.d_2.g0(composer, E0.j_2.e, localMap);
            final E0.h_2 setCompoundKey = E0.j_2.g;
            // The compound key is written when composer.O is true or the stored value differs from
            // compoundKey, so an unchanged key is not written again.
            if (composer.O || !i6.k_2.a(composer.O(), compoundKey)) {
                n.i_2.o(compoundKey, composer, compoundKey, setCompoundKey);
            }
            T.d_2.g0(composer, E0.j_2.d, materialized);
            final w.m0_2 rowScope = w.m0_2.a;

            // Toggle between voice and text input
            composer.Z(-641625149);
            final boolean isVoice = this.isVoice;
            final boolean changedVoice = composer.h(isVoice);
            final F0.Y0_2 controller = this.controller;
            final boolean changedController = changedVoice | composer.g(controller);
            final h6.a_2 onModeChange = this.onModeChange;
            final boolean changedMode = changedController | composer.g(onModeChange);
            Object modeClick = composer.O();
            final T.S_2 empty = T.m_2.a;
            final T.Y_2 wantsFocus = this.wantsFocus;
            // Rebuilt when isVoice, controller or onModeChange changes, or when nothing has been
            // stored yet; otherwise the earlier ModeToggleClick is reused.
            if (changedMode || modeClick == empty) {
                modeClick = new ModeToggleClick(isVoice, controller, onModeChange, wantsFocus);
                composer.j0(modeClick);
            }
            final h6.a_2 onModeClick = (h6.a_2) modeClick;
            composer.q(false);
            final boolean isReadOnly = this.isReadOnly;
            final boolean enabled = !isReadOnly;
            // The mode toggle is enabled exactly when isReadOnly is false; its icon is
            // IconButtonContent variant 1 with isVoice and isReadOnly.
            P.V0_2.f(onModeClick, null, enabled, null, null, b0.f_2.b(-2041641761, new IconButtonContent(1, isVoice, isReadOnly), composer), composer, 196608, 26);
            final boolean isLoading = this.isLoading;
            if (isVoice) {
                composer.Z(1585103275);
                composer.Z(-641605861);
                Object heldState = composer.O();
                // The held flag starts as FALSE and is created only when the slot is empty, so its
                // value carries over between runs instead of being reset by new inputs.
                if (heldState == empty) {
                    heldState = T.d_2.U(Boolean.FALSE, T.S_2.p);
                    composer.j0(heldState);
                }
                final T.Y_2 held = (T.Y_2) heldState;
                composer.q(false);
                if (this.hasHint) {
                    composer.Z(1585132322);
                    final f0.q_2 buttonModifier = androidx.compose.foundation.layout.d_2.f(rowScope.a(modifier, 1.0F, true), 48);
                    final b0.a_2 hintIcon = ChatInputIcons.hint;
                    // The hint button uses the hintContent field as its callback and
                    // ChatInputIcons.hint as its content.
                    P.V0_2.i(hintContent, buttonModifier, false, null, null, null, null, null, null, hintIcon, composer, 805306368, 508);
                    composer.q(false);
                } else {
                    // Press-and-hold voice button
                    composer.Z(-641594577);
                    final f0.q_2 buttonModifier = androidx.compose.foundation.layout.d_2.f(rowScope.a(modifier, 1.0F, true), 44);
                    final boolean holdEnabled = this.holdEnabled;
                    final Boolean pressKey = holdEnabled;
                    composer.Z(-641589613);
                    final boolean changedEnabled = composer.h(holdEnabled);
                    final T.W0_2 recorder = this.recorder;
                    final boolean changedRecorder = changedEnabled | composer.g(recorder);
                    final T.W0_2 recordingFile = this.recordingFile;
                    final boolean changedFile = changedRecorder | composer.g(recordingFile);
                    final T.W0_2 startedAt = this.startedAt;
                    final boolean changedStartedAt = changedFile | composer.g(startedAt);
                    final T.W0_2 voiceSink = this.voiceSink;
                    final boolean changedSink = changedStartedAt | composer.g(voiceSink);
                    Object gesture = composer.O();
                    // The press handler is keyed on holdEnabled and all four recording states, and
                    // it also receives the held state so it can change that state.
                    if (changedSink || gesture == empty) {
                        gesture = new VoicePressHandler(holdEnabled, (T.Y_2) recorder, (T.Y_2) recordingFile, held, (T.Y_2) startedAt, (T.Y_2) voiceSink, null);
                        composer.j0(gesture);
                    }
                    final h6.e_2 pressHandler = (h6.e_2) gesture;
                    composer.q(false);
                    final f0.q_2 surfaceModifier = y0.w_2.a(buttonModifier, pressKey, pressHandler);
                    final D.d_2 shape = D.e_2.b(22);
                    final boolean isHeld = (Boolean) held.getValue();
                    final boolean useSecondaryColor = this.useSecondaryColor;
                    long color;
                    // Held takes priority over useSecondaryColor: with held true and
                    // useSecondaryColor true, colour y is used; only with held false does
                    // useSecondaryColor choose c over r.
                    if (isHeld) {
                        composer.Z(-641541145);
                        color = ((P.Y_2) composer.l(P.a0_2.a)).y;
                        composer.q(false);
                    } else if (useSecondaryColor) {
                        composer.Z(-641538647);
                        color = ((P.Y_2) composer.l(P.a0_2.a)).c;
                        composer.q(false);
                    } else {
                        composer.Z(-641536249);
                        color = ((P.Y_2) composer.l(P.a0_2.a)).r;
                        composer.q(false);
                    }
                    // VoiceButtonContent gets useSecondaryColor, the held state and recordState,
                    // so the button content follows the same held flag as the colour.
                    P.X2_2.a(surfaceModifier, shape, color, 0L, 0.0F, 0.0F, null,
                            b0.f_2.b(1242091522, new VoiceButtonContent(useSecondaryColor, held, (T.Y_2) recordState, 1), composer), composer, 12582912, 120);
                    composer.q(false);
                }
                composer.q(false);
            } else {
                composer.Z(1587792649);
                final T.Y_2 fieldState = this.fieldState;
                // Read on every run, so a new value written into fieldState shows up on the next
                // run.
                final I1.n0_2 fieldValue = (I1.n0_2) fieldState.getValue();
                final f0.q_2 fieldModifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.d_2.h(rowScope.a(modifier, 1.0F,
                        true), 44, 0.0F, 2), focusRequester);
                composer.Z(-641498532);
                final h6.a_2 onFocus = this.onFocus;
                final boolean changedFocus = composer.g(onFocus);
                Object focusHandler = composer.O();
                // Keyed only on onFocus, so FocusChangeHandler variant 0 is rebuilt only when that
                // callback changes.
                if (changedFocus || focusHandler == empty) {
                    focusHandler = new FocusChangeHandler(0, onFocus);
                    composer.j0(focusHandler);
                }
                final h6.c_2 onFocusChanged = (h6.c_2) focusHandler;
                composer.q(false);
                final f0.q_2 focusedModifier = androidx.compose.ui.focus.a_2.b(fieldModifier, onFocusChanged);
                final N0.I_2 textStyle = ((P.N3_2) composer.l(P.O3_2.a)).j;
                // The field is enabled only while isLoading is false, whatever isReadOnly holds.
                final boolean fieldEnabled = !isLoading;
                final D.d_2 shape = D.e_2.b(22);
                final long divider = app.theme.AppTheme.colors(composer).divider;
                final long divider2 = app.theme.AppTheme.colors(composer).divider;
                final long transparent = m0.w_2.i;
                // The same divider colour is passed in two slots and transparent in two others;
                // the remaining colour arguments are left at 0L.
                final P.b3_2 fieldColors = P.C1_2.c(0L, divider2, divider, 0L, transparent, transparent, 0L, composer, 2147477455);
                composer.Z(-641511863);
                final h6.c_2 onTextChange = this.onTextChange;
                final boolean changedTextChange = composer.g(onTextChange);
                final h6.e_2 onSelectionChange = this.onSelectionChange;
                final boolean changedSelectionChange = changedTextChange | composer.g(onSelectionChange);
                Object valueHandler = composer.O();
                // Keyed on onTextChange and onSelectionChange but not on fieldState, even though
                // fieldState is captured.
                if (changedSelectionChange || valueHandler == empty) {
                    valueHandler = new TextValueChangeHandler(onTextChange, onSelectionChange, fieldState, 2);
                    composer.j0(valueHandler);
                }
                final h6.c_2 onValueChange = (h6.c_2) valueHandler;
                composer.q(false);
                P.J1_2.a(fieldValue, onValueChange, focusedModifier, fieldEnabled, false, textStyle, null, null, null, null, null, null, null, false, null, null,
                        null, false, 5, 0, null, shape, fieldColors, composer, 0, 113246208, 0, 1703888);
                composer.q(false);
            }

            // Emoji panel toggle
            composer.Z(-641472215);
            final boolean isPanelOpen = this.isPanelOpen;
            final boolean changedPanel = composer.h(isPanelOpen);
            final h6.a_2 onEmojiToggle = this.onEmojiToggle;
            final boolean changedToggle = changedPanel | composer.g(onEmojiToggle);
            final k0.g_2 focusManager = this.focusManager;
            // Rebuilt when isPanelOpen, onEmojiToggle, focusManager or controller changes;
            // focusManager is compared with composer.i, while the others use composer.g or
            // composer.h.
            final boolean changedEmoji = changedToggle | composer.i(focusManager) | composer.g(controller);
            Object emojiClick = composer.O();
            if (changedEmoji || emojiClick == empty) {
                emojiClick = new EmojiToggleClick(0, wantsFocus, onEmojiToggle, focusManager, controller, isPanelOpen);
                composer.j0(emojiClick);
            }
            final h6.a_2 onEmojiClick = (h6.a_2) emojiClick;
            composer.q(false);
            // Enabled only while isLoading is false; IconButtonContent variant 2 receives
            // isPanelOpen and isLoading.
            P.V0_2.f(onEmojiClick, null, !isLoading, null, null, b0.f_2.b(1821014856, new IconButtonContent(2, isPanelOpen, isLoading), composer), composer, 196608, 26);

            // Send button when there is text to send, otherwise the add button
            final app.chat2.ComposerMode mode = isVoice ? app.chat2.ComposerMode.VOICE : app.chat2.ComposerMode.TEXT;
            final String draft = this.draft;
            i6.k_2.e(draft, "draft");
            // SEND needs both TEXT mode and q6.n_2.G(draft) returning false; for example, voice
            // mode with draft "hi" still leads to ADD.
            if ((mode == app.chat2.ComposerMode.TEXT && !q6.n_2.G(draft) ? app.input.TrailingAction.SEND : app.input.TrailingAction.ADD) == app.input.TrailingAction.SEND) {
                composer.Z(1590055649);
                // Uses the showSendHint and onSendClick fields directly, with no stored handler.
                app.input.InputActionBar.sendButton(showSendHint, onSendClick, composer, 6);
                composer.q(false);
            } else {
                composer.Z(-641436750);
                composer.Z(-641436415);
                final boolean changedManager = composer.i(focusManager) | composer.g(controller);
                final h6.a_2 onAddClick = this.onAddClick;
                final boolean changedAdd = changedManager | composer.g(onAddClick);
                Object addClick = composer.O();
                // FocusClearingAction variant 9 is rebuilt when focusManager, controller or
                // onAddClick changes.
                if (changedAdd || addClick == empty) {
                    addClick = new FocusClearingAction(focusManager, controller, onAddClick, 9);
                    composer.j0(addClick);
                }
                final h6.a_2 onAdd = (h6.a_2) addClick;
                composer.q(false);
                // Shares the enabled flag with the mode toggle, so read-only disables both; its
                // icon variant 0 receives isReadOnly and isMultiline.
                P.V0_2.f(onAdd, null, enabled, null, null, b0.f_2.b(-1281839324, new IconButtonContent(0, isReadOnly, isMultiline), composer), composer, 196608, 26);
                composer.q(false);
            }
            // Closes the node opened before the mode toggle; it must stay the last call on the
            // composer in this branch.
            composer.q(true);
        }
        return T5.A_2.a;
    }
}
