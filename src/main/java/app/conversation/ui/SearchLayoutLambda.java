/*
 * Captures all inputs of ConversationScreens.searchLayout, including the view model, the result
 * items and the navigator, so the call can be repeated through the two-argument l method. Two flag
 * words are kept because searchLayout takes two: l passes each through T.d_2.k0 and forwards them
 * after the composer, returning kotlin.Unit.
 */
package app.conversation.ui;

import app.chat2.ChatViewModel;
import app.chat2.ConnectionState;

import java.util.ArrayList;
import java.util.List;

public final class SearchLayoutLambda implements h6.e_2 {
    public final ChatViewModel viewModel;
    public final List items;
    public final ConnectionState state;
    public final Navigator navigator;
    public final String query;
    public final h6.c_2 onQueryChange;
    public final String placeholder;
    public final String label;
    public final boolean loading;
    public final String error;
    public final h6.c_2 onSubmit;
    public final h6.a_2 onClear;
    public final h6.c_2 onSelect;
    public final h6.a_2 onRetry;
    public final h6.a_2 onEmptyAction;
    public final h6.a_2 onClose;
    public final int flags;
    /**
     * Only flags gets bit 0 forced on in l; flags2 goes through T.d_2.k0 as stored.
     */
    public final int flags2;

    public SearchLayoutLambda(ChatViewModel viewModel, ArrayList items, ConnectionState state, Navigator navigator, String query, h6.c_2 onQueryChange, String placeholder, String label, boolean loading, String error, h6.c_2 onSubmit, h6.a_2 onClear, h6.c_2 onSelect, h6.a_2 onRetry, h6.a_2 onEmptyAction, h6.a_2 onClose, int flags, int flags2) {
        this.viewModel = viewModel;
        this.items = items;
        this.state = state;
        this.navigator = navigator;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.placeholder = placeholder;
        this.label = label;
        this.loading = loading;
        this.error = error;
        this.onSubmit = onSubmit;
        this.onClear = onClear;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onEmptyAction = onEmptyAction;
        this.onClose = onClose;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Integer) changedObj).getClass();
        int changed = T.d_2.k0(flags | 1);
        // Example: flags 0 and flags2 6 reach T.d_2.k0 as 1 and 6. The incoming second argument
        // only has to be a non-null Integer.
        int changed2 = T.d_2.k0(flags2);
        // The field is declared List, but the constructor only accepts an ArrayList, so this cast
        // back to the type searchLayout receives holds.
        ArrayList items = (ArrayList) this.items;
        ConversationScreens.searchLayout(viewModel, items, state, navigator, query, onQueryChange, placeholder, label, loading, error, onSubmit, onClear, onSelect, onRetry, onEmptyAction, onClose, composer, changed, changed2);
        return kotlin.Unit.INSTANCE;
    }
}
