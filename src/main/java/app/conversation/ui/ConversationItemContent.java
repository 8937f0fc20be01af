/*
 * Builds each row of the conversation list inside a lazy list. Given an item scope and an index
 * into the already sorted list, it looks up the ChatTarget and renders it through
 * DbUtil.conversationRow. Two callbacks are cached with the composer between calls: a
 * ConnectionListener for selection and a kind-0 ConversationActionLambda for opening. Each is
 * rebuilt only when its inputs report a change. ConversationListBuilder creates the instance and
 * gives it the same sorted list its key providers read.
 */
package app.conversation.ui;

import app.actions.ConversationRowContent;
import app.actions.ConnectionListener;

import app.chat2.ChatViewModel;
import app.chat2.DbUtil;

import app.sync.ChatTarget;

import androidx.compose.foundation.lazy.LazyItemScope;

import android.content.Context;

import java.util.List;
import java.util.Set;

public final class ConversationItemContent extends i6.l_2 implements h6.g_2 {
    public final List conversations;
    public final T.Y_2 selectedState;
    public final T.W0_2 userIdState;
    public final Context context;
    public final ChatViewModel viewModel;
    public final T.Y_2 pendingState;
    public final h6.c_2 onSelect;
    public final boolean loading;
    public final Set selectedIds;
    public final T.W0_2 errorState;

    public ConversationItemContent(List conversations, T.Y_2 selectedState, T.Y_2 userIdState, Context context, ChatViewModel viewModel, T.Y_2 pendingState, h6.c_2 onSelect, boolean loading, Set selectedIds, T.Y_2 errorState) {
        super(4);
        this.conversations = conversations;
        this.selectedState = selectedState;
        this.userIdState = userIdState;
        this.context = context;
        this.viewModel = viewModel;
        this.pendingState = pendingState;
        this.onSelect = onSelect;
        this.loading = loading;
        this.selectedIds = selectedIds;
        this.errorState = errorState;
    }

    @Override
    public final Object q(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
        LazyItemScope scope = (LazyItemScope) scopeObj;
        int index = ((Number) indexObj).intValue();
        T.q_2 composer = (T.q_2) composerObj;
        int changedBits = ((Number) changedObj).intValue();
        int bits;
        // Worked bits: with changedBits 128, g false adds 2 and e false then adds 16, giving 146.
        // Masked with 0x93 that is still 146, so the early branch runs whenever composer.D() also
        // returns true. With changedBits 0 the mask yields 18 and the row is always built.
        if ((changedBits & 6) == 0) {
            bits = (composer.g(scope) ? 4 : 2) | changedBits;
        } else {
            bits = changedBits;
        }
        // skip when neither the scope nor the index changed
        if ((((changedBits & 0x30) == 0 ? bits | (composer.e(index) ? 32 : 16) : bits) & 0x93) == 146 && composer.D()) {
            composer.T();
        } else {
            // The index must lie inside conversations. The caller passes sorted.size() as the
            // count, which keeps it in range.
            ChatTarget conversation = (ChatTarget) conversations.get(index);
            composer.Z(1392842059);
            String conversationId = conversation.id;
            composer.Z(-924899787);
            boolean changedConversation = composer.g(conversation);
            Object rememberedSelect = composer.O();
            T.S_2 empty = T.m_2.a;
            // The selection callback is keyed on the conversation alone, so a new pendingState
            // with the same conversation keeps the cached ConnectionListener.
            if (changedConversation || rememberedSelect == empty) {
                T.Y_2 pendingState = this.pendingState;
                rememberedSelect = new ConnectionListener(conversation, 2, pendingState);
                composer.j0(rememberedSelect);
            }
            h6.c_2 onSelectItem = (h6.c_2) rememberedSelect;
            composer.q(false);
            composer.Z(-924897780);
            T.W0_2 userIdState = this.userIdState;
            boolean userIdChanged = composer.g(userIdState);
            Context context = this.context;
            // A change reported for the user id state, context, conversation or view model forces
            // a new ConversationActionLambda. The non-short-circuit | makes every g and i check
            // run on each pass.
            boolean changedInputs = userIdChanged | composer.i(context) | composer.g(conversation);
            ChatViewModel viewModel = this.viewModel;
            boolean invalid = changedInputs | composer.i(viewModel);
            Object rememberedAction = composer.O();
            if (invalid || rememberedAction == empty) {
                ConversationActionLambda actionLambda = new ConversationActionLambda(viewModel, conversation, userIdState, context, 0);
                composer.j0(actionLambda);
                rememberedAction = actionLambda;
            }
            h6.a_2 onAction = (h6.a_2) rememberedAction;
            composer.q(false);
            // The field is declared T.W0_2 but was assigned a T.Y_2 in the constructor, so this
            // downcast holds.
            T.Y_2 errorState = (T.Y_2) this.errorState;
            h6.c_2 onSelect = this.onSelect;
            boolean loading = this.loading;
            Set selectedIds = this.selectedIds;
            T.Y_2 selectedState = this.selectedState;
            ConversationRowContent rowContent = new ConversationRowContent(conversation, onSelect, loading, viewModel, selectedIds, selectedState, errorState);
            b0.a_2 rowLambda = b0.f_2.b(803583249, rowContent, composer);
            DbUtil.conversationRow(conversationId, this.selectedState, onSelectItem, onAction, rowLambda, composer, 24624);
            // This closes the outer group opened before the row lookup. Each inner Z was closed by
            // its own q(false) right after its cached value, so new steps should keep Z and
            // q(false) paired in the same nesting.
            composer.q(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
