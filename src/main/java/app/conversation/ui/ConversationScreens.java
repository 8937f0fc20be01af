package app.conversation.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.EffectsKt;

import app.chat2.ChatViewModel;
import app.chat2.ConnectionState;
import app.sync.ChatTarget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The conversation list screen: its header (title, connection state, search), the list built by
 * ConversationListBuilder, and the menu of a selected conversation.
 */
public final class ConversationScreens {
    /** The time-of-day formatter that the rows show their last message's time with. */
    public static final ThreadLocal timeFormat = app.format.Formatters.cache;

    private ConversationScreens() {
    }

    static void text(T.q_2 composer, String value) {
        P.o3_2.b(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null, composer, 0, 0, 0);
    }

    static void button(T.q_2 composer, String label, boolean enabled, h6.a_2 onClick) {
        P.V0_2.i(onClick, null, enabled, null, null, null, null, null, null,
                (h6.f_2) (scope, c, changed) -> {
                    text((T.q_2) c, label);
                    return kotlin.Unit.INSTANCE;
                }, composer, 0, 0);
    }

    static void row(T.q_2 composer, Runnable content) {
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.ROW), content);
    }

    static void column(T.q_2 composer, Runnable content) {
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), content);
    }

    /**
     * The list's header: the title, the connection state (with a retry while not connected), the search field and
     * its search and clear actions. Searching is off while the list loads.
     */
    public static void actionBar(String query, h6.c_2 onQueryChange, ConnectionState state, String placeholder,
            String label, h6.a_2 onRetrying, h6.a_2 onSearch, boolean searchEnabled, h6.a_2 onClear, h6.a_2 onRetry,
            T.q_2 composer, int changed) {
        composer.b0(-1205473513);
        column(composer, () -> {
            row(composer, () -> {
                text(composer, label);
                if (state == ConnectionState.CONNECTED) {
                    text(composer, "已连接");
                } else if (state == ConnectionState.CONNECTING) {
                    text(composer, "连接中…");
                } else {
                    text(composer, "未连接");
                    button(composer, "重试", true, () -> {
                        onRetrying.d();
                        return onRetry.d();
                    });
                }
            });
            row(composer, () -> {
                P.J1_2.a(query, onQueryChange, null, true, false, null, placeholder, null, null, null, null, null, null,
                        false, null, null, null, true, 1, 1, null, null, null, composer, 0, 0, 0, 0);
                button(composer, "搜索", searchEnabled, onSearch);
                if (!query.isEmpty()) {
                    button(composer, "清除", true, onClear);
                }
            });
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ActionBarLambda(query, onQueryChange, state, placeholder, label, onRetrying, onSearch,
                    searchEnabled, onClear, onRetry, changed);
        }
    }

    /**
     * The menu of a selected conversation: its name (with showHeader), pin or unpin and delete, which onSelect
     * hears as "pin" and "delete", hide (onClick, when there is one), and close (with showFooter).
     */
    public static void screenContent(ChatTarget conversation, h6.a_2 onClick, boolean enabled, h6.c_2 onSelect,
            boolean showHeader, boolean showFooter, T.q_2 composer, int changed) {
        composer.b0(734170591);
        row(composer, () -> {
            if (showHeader) {
                text(composer, conversation.name);
            }
            button(composer, conversation.pinned ? "取消置顶" : "置顶", enabled, () -> onSelect.c("pin"));
            button(composer, "删除", enabled, () -> onSelect.c("delete"));
            if (onClick != null) {
                button(composer, "隐藏", enabled, onClick);
            }
            if (showFooter) {
                button(composer, "关闭", true, () -> onSelect.c("close"));
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ScreenContentLambda(conversation, onClick, enabled, onSelect, showHeader, showFooter, changed);
        }
    }

    /**
     * The conversation list screen. items are the rows to show; a row asked to open (pendingState) goes to the
     * navigator. While it shows, conversations hidden until a newer message are brought back once one came. The
     * flag loading keeps the empty state and searching off.
     */
    public static void searchLayout(ChatViewModel viewModel, ArrayList items, ConnectionState state, Navigator navigator,
            String query, h6.c_2 onQueryChange, String placeholder, String label, boolean loading, String error,
            h6.c_2 onSubmit, h6.a_2 onClear, h6.c_2 onSelect, h6.a_2 onRetry, h6.a_2 onEmptyAction, h6.a_2 onClose,
            T.q_2 composer, int changed, int changed2) {
        composer.b0(-1391529013);
        Context context = (Context) composer.l(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b);
        T.Y_2 retryState = remember(composer, -57720013, () -> T.d_2.U(Boolean.FALSE, T.S_2.p));
        T.Y_2 selectedState = remember(composer, -57720014, () -> T.d_2.U(null, T.S_2.p));
        T.Y_2 pendingState = remember(composer, -57720015, () -> T.d_2.U(null, T.S_2.p));
        T.Y_2 errorState = remember(composer, -57720016, () -> T.d_2.U(null, T.S_2.p));
        T.Y_2 userIdState = remember(composer, -57720017, () -> T.d_2.U(null, T.S_2.p));
        userIdState.setValue(viewModel.currentUserId.getValue());
        ChatTarget pending = (ChatTarget) pendingState.getValue();
        if (pending != null) {
            pendingState.setValue(null);
            navigator.open(pending);
        }
        Set selectedIds = new LinkedHashSet();
        T5.j_2 selected = (T5.j_2) selectedState.getValue();
        if (selected != null) {
            selectedIds.add(((ChatTarget) selected.k).id);
        }
        h6.c_2 onSearch = value -> {
            onSubmit.c(query);
            return kotlin.Unit.INSTANCE;
        };
        String userId = (String) userIdState.getValue();
        Map hidden = userId != null ? RecentStore.load(context, userId) : java.util.Collections.emptyMap();
        ArrayList all = new ArrayList(viewModel.conversationsFlow.getValue());
        EffectsKt.LaunchedEffect(new T5.j_2(all, hidden),
                new RemoveHiddenConversationsJob(userIdState, all, hidden, context, null), composer);
        ConversationListBuilder content = new ConversationListBuilder(error, items, loading, query, onQueryChange, state,
                placeholder, label, onSearch, onClear, onRetry, retryState, onEmptyAction, selectedState, userIdState,
                context, viewModel, pendingState, onSelect, selectedIds, errorState);
        LazyDslKt.LazyColumn(null, content, composer);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new SearchLayoutLambda(viewModel, items, state, navigator, query, onQueryChange, placeholder, label,
                    loading, error, onSubmit, onClear, onSelect, onRetry, onEmptyAction, onClose, changed, changed2);
        }
    }

    static T.Y_2 remember(T.q_2 composer, int key, h6.a_2 factory) {
        return (T.Y_2) app.conversation.ConversationScreenKt.remembered(composer, key, factory);
    }
}
