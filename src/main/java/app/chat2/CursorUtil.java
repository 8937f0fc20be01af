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
}
