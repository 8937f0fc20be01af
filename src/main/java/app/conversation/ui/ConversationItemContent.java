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
    public final T.W0_2 nameState;
    public final Context context;
    public final ChatViewModel viewModel;
    public final T.Y_2 pendingState;
    public final h6.c_2 onSelect;
    public final boolean isSelectionMode;
    public final Set selectedIds;
    public final T.W0_2 errorState;

    public ConversationItemContent(List conversations, T.Y_2 selectedState, T.Y_2 nameState, Context context, ChatViewModel viewModel, T.Y_2 pendingState, h6.c_2 onSelect, boolean isSelectionMode, Set selectedIds, T.Y_2 errorState) {
        super(4);
        this.conversations = conversations;
        this.selectedState = selectedState;
        this.nameState = nameState;
        this.context = context;
        this.viewModel = viewModel;
        this.pendingState = pendingState;
        this.onSelect = onSelect;
        this.isSelectionMode = isSelectionMode;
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
        if ((changedBits & 6) == 0) {
            bits = (composer.g(scope) ? 4 : 2) | changedBits;
        } else {
            bits = changedBits;
        }
        // skip when neither the scope nor the index changed
        if ((((changedBits & 0x30) == 0 ? bits | (composer.e(index) ? 32 : 16) : bits) & 0x93) == 146 && composer.D()) {
            composer.T();
        } else {
            ChatTarget conversation = (ChatTarget) conversations.get(index);
            composer.Z(1392842059);
            String conversationId = conversation.id;
            composer.Z(-924899787);
            boolean changedConv = composer.g(conversation);
            Object o4 = composer.O();
            T.S_2 empty = T.m_2.a;
            if (changedConv || o4 == empty) {
                T.Y_2 pendingState = this.pendingState;
                o4 = new ConnectionListener(conversation, 2, pendingState);
                composer.j0(o4);
            }
            h6.c_2 onSelectItem = (h6.c_2) o4;
            composer.q(false);
            composer.Z(-924897780);
            T.W0_2 nameState = this.nameState;
            boolean nameChanged = composer.g(nameState);
            Context context = this.context;
            boolean z = nameChanged | composer.i(context) | composer.g(conversation);
            ChatViewModel viewModel = this.viewModel;
            boolean z1 = z | composer.i(viewModel);
            Object o6 = composer.O();
            if (z1 || o6 == empty) {
                T.Y_2 nameHolder = (T.Y_2) nameState;
                ConversationActionLambda actionLambda = new ConversationActionLambda(viewModel, conversation, nameHolder, context, 0);
                composer.j0(actionLambda);
                o6 = actionLambda;
            }
            h6.a_2 onAction = (h6.a_2) o6;
            composer.q(false);
            T.Y_2 errorState = (T.Y_2) this.errorState;
            h6.c_2 onSelect = this.onSelect;
            boolean isSelectionMode = this.isSelectionMode;
            ChatViewModel rowViewModel = this.viewModel;
            Set selectedIds = this.selectedIds;
            T.Y_2 selectedState = this.selectedState;
            ConversationRowContent rowContent = new ConversationRowContent(conversation, onSelect, isSelectionMode, rowViewModel, selectedIds, selectedState, errorState);
            b0.a_2 rowLambda = b0.f_2.b(803583249, rowContent, composer);
            DbUtil.conversationRow(conversationId, this.selectedState, onSelectItem, onAction, rowLambda, composer, 24624);
            composer.q(false);
        }
        return T5.A_2.a;
    }
}
