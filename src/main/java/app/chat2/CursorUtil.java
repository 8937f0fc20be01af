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

    // ---- Composables that the restart lambdas replay ----
}
