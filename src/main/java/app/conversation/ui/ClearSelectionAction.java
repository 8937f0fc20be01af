/*
 * Zero-argument action over a shared T.Y_2 selection state, running one of two behaviours chosen
 * by which constructor built it. Mode 0 clears the selection and reports false, but only when the
 * selected pair still refers to the given conversation. Mode 1 writes false into the state and,
 * when a callback exists, reports whether the conversation is not hidden. Both paths return
 * kotlin.Unit and keep no state of their own.
 */
package app.conversation.ui;

import app.sync.ChatTarget;
import kotlin.jvm.internal.Intrinsics;

public final class ClearSelectionAction implements h6.a_2 {
    public final int mode;
    public final ChatTarget conversation;
    public final h6.c_2 onResult;
    public final T.Y_2 selectedState;

    /**
     * Conversation-first argument order selects mode 0, the matching-clear behaviour.
     */
    public ClearSelectionAction(ChatTarget conversation, h6.c_2 onResult, T.Y_2 selectedState) {
        mode = 0;
        this.conversation = conversation;
        this.onResult = onResult;
        this.selectedState = selectedState;
    }

    /**
     * Callback-first argument order selects mode 1. The two constructors differ only in parameter
     * order, so swapping the arguments at a call site switches the behaviour.
     */
    public ClearSelectionAction(h6.c_2 onResult, ChatTarget conversation, T.Y_2 selectedState) {
        mode = 1;
        this.onResult = onResult;
        this.conversation = conversation;
        this.selectedState = selectedState;
    }

    @Override
    public final Object d() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ChatTarget conversation = this.conversation;
        h6.c_2 onResult = this.onResult;
        T.Y_2 selectedState = this.selectedState;
        switch (this.mode) {
            case 0:
                {
                    T5.j_2 value = (T5.j_2) selectedState.getValue();
                    ChatTarget selected;
                    String selectedId;
                    // An empty state and a pair whose k field is null both give a null id.
                    // Intrinsics.areEqual is null-safe, so the clear then happens only if
                    // conversation.id is null too.
                    if (value != null && (selected = (ChatTarget) value.k) != null) {
                        selectedId = selected.id;
                    } else {
                        selectedId = null;
                    }
                    // only clear when the selection still points at this conversation
                    if (Intrinsics.areEqual(selectedId, conversation.id)) {
                        selectedState.setValue(null);
                        onResult.c(Boolean.FALSE);
                    }
                    return unit;
                }
            default:
                {
                    // Any mode other than 0 lands here. onResult is null-checked only on this
                    // path, and a conversation with hidden true is reported as false.
                    selectedState.setValue(Boolean.FALSE);
                    if (onResult != null) {
                        onResult.c(!conversation.hidden);
                    }
                    return unit;
                }
        }
    }
}
