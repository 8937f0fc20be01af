package app.chat2;

import android.database.Cursor;

/** Shared helpers of the chat screens and the local store. */
public final class CursorUtil {
    private CursorUtil() {
    }

    /** Wraps an error as a failed result. */
    public static Object toFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** Wraps an SDK callback's error as a failed result. */
    public static Object wrapError(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** The position of a column that the query selects; a missing one is an error. */
    public static int columnIndex(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    /** Throws the failure of a result, as a resumed coroutine step does. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Deletes a conversation for this user: its history is cleared and it leaves the list until a newer message. */
    public static void deleteConversation(ChatViewModel viewModel, String conversationId) {
        viewModel.deleteConversation(conversationId);
    }

    /** Pins the conversation to the top of the list, or unpins a pinned one. */
    public static void pinConversation(ChatViewModel viewModel, String conversationId) {
        viewModel.togglePinned(conversationId);
    }

    /** Sets a flag held in a state holder. */
    public static void setFlag(T.Y_2 state, boolean value) {
        state.setValue(value);
    }

    // ---- The chat screen's helpers ----

    /** Shows the open chat's messages as the store and the pages read now hold them. */
    public static void refreshCursor(ChatViewModel viewModel) {
        viewModel.refreshMessages();
    }

    /** Stops what the open chat still loads or opens, before it is left. */
    public static void cancelPending(ChatViewModel viewModel) {
        kotlinx.coroutines.Job refresh = viewModel.getRefreshJob();
        if (refresh != null) {
            refresh.cancel(null);
        }
        kotlinx.coroutines.Job favorite = viewModel.favoriteJob;
        if (favorite != null) {
            favorite.cancel(null);
        }
    }

    /**
     * Opens the chat that a favourite came from at its message, while the account is still the one it was saved by.
     * The chat is the one with the number sessionId; messageLocalId is the message's sequence in it.
     */
    public static boolean openFavoriteSource(ChatViewModel viewModel, app.account.FeatureAccount account, long sessionId,
            long messageLocalId) {
        String conversationId = viewModel.conversationOf(sessionId);
        if (conversationId == null || !account.equals(new app.account.FeatureAccount(viewModel.accountId()))) {
            return false;
        }
        return viewModel.openFavoriteSource(conversationId, messageLocalId);
    }

    /** Wraps what an action threw as a failed result, the way runCatching does. */
    public static Object failure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    // ---- Helpers that ActionTask, GuardedAction and ChatActionHandler's PIN and wallet kinds use ----

    /** A group is loaded by a non-blank key, while an account is signed in. */
    public static boolean canLoadGroup(ChatViewModel viewModel, String key) {
        return !key.trim().isEmpty() && viewModel.getActiveLoginAccount() != null;
    }

    /** Names the group with the key after a member; with no name nothing changes. */
    public static void setGroupName(ChatViewModel viewModel, String key, String name) {
        viewModel.renameGroup(key, name);
    }

    /** A selection holds while it was made under the same sync token and in this sign-in. */
    public static boolean isStillValid(ChatViewModel viewModel, String token, SelectionToken selection) {
        return token.equals(selection.getToken()) && selection.getEpoch() == viewModel.getSessionEpoch();
    }

    /** The signed-in account. */
    public static app.account.FeatureAccount currentAccount(ChatViewModel viewModel) {
        return viewModel.getActiveLoginAccount();
    }

    /** The account that the messaging session told its listeners it works for. */
    public static app.account.FeatureAccount currentSessionAccount(ChatViewModel viewModel) {
        app.runtime.AppRuntime runtime = app.runtime.AppRuntime.getInstance();
        if (runtime == null) {
            return null;
        }
        app.runtime.AppRuntime.UserCache cache = runtime.getUserCache();
        synchronized (cache.getLock()) {
            Object account = cache.getCachedValue();
            return account instanceof app.account.FeatureAccount ? (app.account.FeatureAccount) account : null;
        }
    }

    /** Whether the conversation is still on the account's list. */
    public static boolean isActiveConversation(ChatViewModel viewModel, String conversationId) {
        if (conversationId == null) {
            return false;
        }
        for (app.sync.ChatTarget row : viewModel.conversationsFlow.getValue()) {
            if (row.id.equals(conversationId)) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in account, once its wallet loaded. */
    public static app.account.FeatureAccount walletAccount(ChatViewModel viewModel) {
        app.account.FeatureAccount account = viewModel.getActiveLoginAccount();
        app.openim.session.WalletAccount wallet = viewModel.getWalletSummary().getValue();
        return account != null && wallet != null && wallet.getAccountId().equals(account.accountId) ? account : null;
    }

    /** The wallet's PIN pad. */
    public static app.model.DialPad pinPad(ChatViewModel viewModel) {
        return viewModel.dialPad;
    }

    /** An avatar: a square of the size in a colour of the name's own, showing the name's first character. */
    public static void Avatar(String name, float size, boolean round, String url, D.d_2 shape, T.q_2 composer,
            int changed, int defaults) {
        int color = 0xFF000000 | (name.hashCode() & 0x7F7F7F);
        E0.LayoutNode.emit(composer, androidx.compose.foundation.layout.d_2.m(f0.n_2.b, size, size).then(new f0.q_2() {
            @Override
            public void applyTo(android.view.View view) {
                view.setBackgroundColor(color);
            }
        }), new C0.I_2(C0.I_2.BOX), () -> app.components.Components.text(composer, name.isEmpty() ? "" : name.substring(0, 1)));
    }

    // ---- Composables that the restart lambdas replay ----

    /** A selectable item: its title, which selects it while enabled, its tag and its trailing content. */
    public static void SelectableItem(s0.e_2 icon, String title, String tag, boolean enabled,
            kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 trailing, T.q_2 composer, int changed,
            int defaults) {
        composer.b0(-1265405418);
        app.components.Components.row(composer, null, () -> {
            app.components.Components.button(composer, title, enabled, onClick::invoke);
            if (tag != null) {
                app.components.Components.text(composer, tag);
            }
            if (trailing != null) {
                trailing.invoke(composer, 0);
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.SelectableInvoker(icon, title, tag, enabled, onClick, trailing, changed, defaults);
        }
    }

    /** A text option: its title, its value in a field that onValueChange hears typing into, and its tag. */
    public static void TextOption(String title, String tag, String value, boolean enabled,
            kotlin.jvm.functions.Function1 onValueChange, E.p0_2 keyboardOptions, T.q_2 composer, int changed,
            int defaults) {
        composer.b0(1734069532);
        app.components.Components.column(composer, null, () -> {
            app.components.Components.text(composer, title);
            P.J1_2.a(value, onValueChange::invoke, null, enabled, false, null, null, null, null, null, null, null, null,
                    false, null, keyboardOptions, null, true, 1, 1, null, null, null, composer, 0, 0, 0, 0);
            if (tag != null) {
                app.components.Components.text(composer, tag);
            }
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.SelectableInvoker(title, tag, value, enabled, onValueChange, keyboardOptions, changed,
                    defaults);
        }
    }

    /** A cursor's content, and its button that closes it. */
    public static void CursorContent(app.feature.CursorState cursor, kotlin.jvm.functions.Function0 onClose,
            kotlin.jvm.functions.Function2 content, T.q_2 composer, int changed) {
        composer.b0(-330750923);
        app.components.Components.column(composer, null, () -> {
            content.invoke(composer, 0);
            app.components.Components.button(composer, "关闭", true, onClose::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // BoundInvoker hands this kind's secondArg on before its firstArg.
            scope.d = new app.actions.BoundInvoker(cursor, content, onClose, changed, 19);
        }
    }

    /** A cursor's steps: to the previous and to the next. */
    public static void CursorActions(app.feature.CursorState cursor, kotlin.jvm.functions.Function0 onPrevious,
            kotlin.jvm.functions.Function0 onNext, T.q_2 composer, int changed) {
        composer.b0(1911243478);
        app.components.Components.row(composer, null, () -> {
            app.components.Components.button(composer, "上一个", true, onPrevious::invoke);
            app.components.Components.button(composer, "下一个", true, onNext::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // BoundInvoker hands this kind's secondArg on before its firstArg.
            scope.d = new app.actions.BoundInvoker(cursor, onNext, onPrevious, changed, 20);
        }
    }

    /** Where a cursor stands. */
    public static void renderCursor(app.feature.CursorState cursor, T.q_2 composer, int changed) {
        composer.b0(-1503385093);
        app.components.Components.text(composer, cursor.label);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ActionDispatcher(changed, 6, cursor);
        }
    }

    /** A message's details: its text, and close. */
    public static void MessageDetails(ChatViewModel viewModel, app.sync.ChatMessage message,
            kotlin.jvm.functions.Function0 onClose, T.q_2 composer, int changed) {
        composer.b0(762316109);
        app.components.Components.column(composer, null, () -> {
            app.components.Components.text(composer, message.body);
            app.components.Components.button(composer, "关闭", true, onClose::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(viewModel, message, onClose, changed, 21);
        }
    }

    /** The image viewer: the image's name, and close. */
    public static void showImage(data.Attachment attachment, android.graphics.Bitmap bitmap, String name,
            android.content.Context context, h6.a_2 onDismiss, T.q_2 composer, int changed) {
        composer.b0(-86250977);
        app.components.Components.column(composer, null, () -> {
            app.components.Components.text(composer, name);
            app.components.Components.button(composer, "关闭", true, onDismiss);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ComposeActionBlock(attachment, bitmap, name, context, onDismiss, changed);
        }
    }

    /** A titled row: its title, its two texts, and its action. */
    public static void showTitle(String title, String first, String second, h6.a_2 action, f0.q_2 modifier,
            T.q_2 composer, int changed) {
        composer.b0(1380164571);
        app.components.Components.row(composer, modifier, () -> {
            app.components.Components.text(composer, title);
            app.components.Components.text(composer, first);
            app.components.Components.text(composer, second);
            app.components.Components.button(composer, "查看", true, action);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ComposeActionBlock(title, first, second, action, modifier, changed, 4);
        }
    }

    // ---- The emoji picker ----

    /** Two texts side by side; value (a packed colour or size) is not used. */
    public static void showText(String first, String second, long value, T.q_2 composer, int changed, int defaults) {
        composer.b0(-1986326397);
        app.components.Components.row(composer, null, () -> {
            app.components.Components.text(composer, first);
            app.components.Components.text(composer, second);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new emoji.composer.ContentLambda(first, second, value, changed, defaults, 1);
        }
    }
}
