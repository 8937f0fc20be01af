/*
 * Fills the conversation screen's lazy list in a fixed order: a header with the search action bar,
 * an optional error entry, then either an empty-state entry or one row per conversation. Sorting
 * happens here, and the same sorted list feeds the key provider, the content-type provider and
 * ConversationItemContent, so the key and the row for an index agree. Every entry wraps its
 * content in b0.a_2. The constructor only copies the screen state captured by the caller.
 */
package app.conversation.ui;

import app.actions.ContentStateAction;

import app.chat2.ChatViewModel;
import app.chat2.ConnectionState;
import app.chat2.ConversationComparator;

import app.chat3.LazyItemProvider;

import app.keys.KeyFunction;
import app.sorting.ComparatorAdapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationListBuilder implements h6.c_2 {
    public final String error;
    public final List conversations;
    public final boolean loading;
    public final String query;
    public final h6.c_2 onQueryChange;
    public final ConnectionState state;
    public final String placeholder;
    public final String label;
    public final h6.c_2 onSearch;
    public final h6.a_2 onClear;
    public final h6.a_2 onRetry;
    public final T.Y_2 retryState;
    public final h6.a_2 onEmptyAction;
    public final T.Y_2 selectedState;
    public final T.W0_2 userIdState;
    public final Context context;
    public final ChatViewModel viewModel;
    public final T.Y_2 pendingState;
    public final h6.c_2 onSelect;
    public final Set selectedIds;
    public final T.W0_2 errorState;

    public ConversationListBuilder(String error, ArrayList conversations, boolean loading, String query, h6.c_2 onQueryChange, ConnectionState state, String placeholder, String label, h6.c_2 onSearch, h6.a_2 onClear, h6.a_2 onRetry, T.Y_2 retryState, h6.a_2 onEmptyAction, T.Y_2 selectedState, T.Y_2 userIdState, Context context, ChatViewModel viewModel, T.Y_2 pendingState, h6.c_2 onSelect, Set selectedIds, T.Y_2 errorState) {
        this.error = error;
        this.conversations = conversations;
        this.loading = loading;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.state = state;
        this.placeholder = placeholder;
        this.label = label;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.onRetry = onRetry;
        this.retryState = retryState;
        this.onEmptyAction = onEmptyAction;
        this.selectedState = selectedState;
        this.userIdState = userIdState;
        this.context = context;
        this.viewModel = viewModel;
        this.pendingState = pendingState;
        this.onSelect = onSelect;
        this.selectedIds = selectedIds;
        this.errorState = errorState;
    }

    @Override
    public final Object c(Object scopeObj) {
        x.g_2 scope = (x.g_2) scopeObj;
        // The receiver must be non-null; the check throws before any item is added.
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        T.Y_2 retryState = this.retryState;
        String query = this.query;
        h6.c_2 onQueryChange = this.onQueryChange;
        ConnectionState state = this.state;
        String placeholder = this.placeholder;
        String label = this.label;
        h6.c_2 onSearch = this.onSearch;
        boolean loading = this.loading;
        h6.a_2 onClear = this.onClear;
        h6.a_2 onRetry = this.onRetry;
        // The header is added on every build, before any other entry, under the fixed key
        // "header".
        HeaderItem header = new HeaderItem(query, onQueryChange, state, placeholder, label, onSearch, loading, onClear, onRetry, retryState);
        scope.n("header", "header", new b0.a_2(header, true, 1302422051));
        String error = this.error;
        // A non-null error adds an entry holding onRetry and the message, placed after the header
        // and before any rows.
        if (error != null) {
            ContentStateAction errorAction = new ContentStateAction(2, onRetry, error);
            scope.n("error", "error", new b0.a_2(errorAction, true, 1940714755));
        }
        List conversations = this.conversations;
        // The empty entry needs both an empty list and loading false. While loading with no
        // conversations, the else branch runs with size 0 and adds no rows, so neither the empty
        // entry nor any row appears.
        if (conversations.isEmpty() && !loading) {
            h6.a_2 onEmptyAction = this.onEmptyAction;
            ContentStateAction emptyAction = new ContentStateAction(3, onEmptyAction, query);
            scope.n("empty", "empty", new b0.a_2(emptyAction, true, 1661317118));
        } else {
            ConversationComparator comparator = new ConversationComparator(2);
            // sortedWith returns a new list and leaves conversations in its given order. Only the
            // sorted copy is used below.
            List sorted = CollectionsKt.sortedWith(conversations, new ComparatorAdapter(comparator, 4));
            KeyFunction keyFunction = new KeyFunction(16);
            KeyFunction contentTypeFunction = new KeyFunction(17);
            int size = sorted.size();
            // Both providers index into sorted, not conversations, so item n's key and content
            // type come from the same ChatTarget that ConversationItemContent renders at n.
            LazyItemProvider keyProvider = new LazyItemProvider(3, keyFunction, sorted);
            LazyItemProvider typeProvider = new LazyItemProvider(4, contentTypeFunction, sorted);
            // The user id and error fields are declared T.W0_2 but hold the T.Y_2 values passed to
            // the constructor, which makes these casts succeed.
            T.Y_2 userIdState = (T.Y_2) this.userIdState;
            T.Y_2 errorState = (T.Y_2) this.errorState;
            T.Y_2 selectedState = this.selectedState;
            Context context = this.context;
            ChatViewModel viewModel = this.viewModel;
            T.Y_2 pendingState = this.pendingState;
            h6.c_2 onSelect = this.onSelect;
            Set selectedIds = this.selectedIds;
            ConversationItemContent itemContent = new ConversationItemContent(sorted, selectedState, userIdState, context, viewModel, pendingState, onSelect, loading, selectedIds, errorState);
            // The count is taken from sorted, the list every provider reads, so each index passed
            // to the row content is valid.
            scope.p(size, keyProvider, typeProvider, new b0.a_2(itemContent, true, -632812321));
        }
        return kotlin.Unit.INSTANCE;
    }
}
