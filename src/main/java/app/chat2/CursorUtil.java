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

    // ---- Composables that the restart lambdas replay ----
}
