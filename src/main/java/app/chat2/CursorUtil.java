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
        kotlinx.coroutines.Job favorite = viewModel.getFavoriteJob();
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

    // ---- Composables that the restart lambdas replay ----
}
