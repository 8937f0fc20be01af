/*
 * Holds every argument of ConversationScreens.actionBar so the call can be replayed later through
 * the two-argument l method. The constructor only stores the values. l casts its first argument to
 * T.q_2, passes all stored fields in the order actionBar declares them, and returns kotlin.Unit.
 */
package app.conversation.ui;

import app.chat2.ConnectionState;

public final class ActionBarLambda implements h6.e_2 {
    public final String query;
    public final h6.c_2 onQueryChange;
    public final ConnectionState state;
    public final String placeholder;
    public final String label;
    public final h6.a_2 onRetrying;
    public final h6.a_2 onSearch;
    public final boolean searchEnabled;
    public final h6.a_2 onClear;
    public final h6.a_2 onRetry;
    public final int flags;

    public ActionBarLambda(String query, h6.c_2 onQueryChange, ConnectionState state, String placeholder, String label, h6.a_2 onRetrying, h6.a_2 onSearch, boolean searchEnabled, h6.a_2 onClear, h6.a_2 onRetry, int flags) {
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.state = state;
        this.placeholder = placeholder;
        this.label = label;
        this.onRetrying = onRetrying;
        this.onSearch = onSearch;
        this.searchEnabled = searchEnabled;
        this.onClear = onClear;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object l(Object composerObj, Object changedObj) {
        T.q_2 composer = (T.q_2) composerObj;
        ((Integer) changedObj).getClass();
        // The second argument only has to be a non-null Integer, because getClass on null throws.
        // The bits sent on come from the stored flags with bit 0 forced on, so flags 6 becomes 7
        // before T.d_2.k0.
        int changed = T.d_2.k0(flags | 1);
        ConversationScreens.actionBar(query, onQueryChange, state, placeholder, this.label, onRetrying, onSearch, searchEnabled, onClear, onRetry, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
