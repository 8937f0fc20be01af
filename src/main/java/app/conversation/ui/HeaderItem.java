/*
 * Renders the list header by calling ConversationScreens.actionBar with the captured search state.
 * Two callbacks are cached with the composer: a StateToggleAction over retryState, passed in
 * actionBar's onRetrying position, and an ActionCallback wrapping onSearch, passed as the search
 * action. Search is enabled only while loading is false.
 */
package app.conversation.ui;

import app.actions.ActionCallback;

import app.chat2.ConnectionState;

import app.chat3.StateToggleAction;

import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem implements h6.f_2 {
    public final String query;
    public final h6.c_2 onQueryChange;
    public final ConnectionState state;
    public final String placeholder;
    public final String label;
    public final h6.c_2 onSearch;
    public final boolean loading;
    public final h6.a_2 onClear;
    public final h6.a_2 onRetry;
    public final T.Y_2 retryState;

    public HeaderItem(String query, h6.c_2 onQueryChange, ConnectionState state, String placeholder, String label, h6.c_2 onSearch, boolean loading, h6.a_2 onClear, h6.a_2 onRetry, T.Y_2 retryState) {
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.state = state;
        this.placeholder = placeholder;
        this.label = label;
        this.onSearch = onSearch;
        this.loading = loading;
        this.onClear = onClear;
        this.onRetry = onRetry;
        this.retryState = retryState;
    }

    @Override
    public final Object k(Object scopeObj, Object composerObj, Object flagsObj) {
        LazyItemScope scope = (LazyItemScope) scopeObj;
        T.q_2 composer = (T.q_2) composerObj;
        int changedFlags = ((Number) flagsObj).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$item");
        // Example: flags 16 masked with 0x11 gives 16, so the early branch runs when composer.D()
        // is true. Flags 17 or 0 always build the bar.
        if ((changedFlags & 0x11) == 16 && composer.D()) {
            composer.T();
        } else {
            composer.Z(-924946275);
            Object rememberedToggle = composer.O();
            T.S_2 empty = T.m_2.a;
            // The toggle is created only when the stored value equals T.m_2.a, so a later,
            // different retryState keeps the first toggle.
            if (rememberedToggle == empty) {
                rememberedToggle = new StateToggleAction(19, retryState);
                composer.j0(rememberedToggle);
            }
            h6.a_2 onToggle = (h6.a_2) rememberedToggle;
            composer.q(false);
            composer.Z(-924944468);
            h6.c_2 onSearch = this.onSearch;
            // Unlike the toggle, the search wrapper is rebuilt whenever composer.g reports that
            // onSearch changed, so a new onSearch yields a new wrapper.
            boolean changed = composer.g(onSearch);
            Object rememberedSearch = composer.O();
            if (changed || rememberedSearch == empty) {
                rememberedSearch = new ActionCallback(17, onSearch);
                composer.j0(rememberedSearch);
            }
            h6.a_2 onSearchClick = (h6.a_2) rememberedSearch;
            composer.q(false);
            boolean searchEnabled = !loading;
            // The argument order matches actionBar's parameters as ActionBarLambda forwards them:
            // the toggle fills onRetrying and the wrapper fills onSearch.
            ConversationScreens.actionBar(query, onQueryChange, state, placeholder, label, onToggle, onSearchClick, searchEnabled, onClear, onRetry, composer, 196608);
        }
        return kotlin.Unit.INSTANCE;
    }
}
