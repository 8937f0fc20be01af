package app.chat2;

import android.database.Cursor;

import app.db.AppDatabase;
import app.db.SqlQuery;

/** Runs the local database's queries. */
public final class DbUtil {
    private DbUtil() {
    }

    /** The rows that query selects; the caller closes the cursor. */
    public static Cursor query(AppDatabase database, SqlQuery query) {
        return database.getReadableDatabase().rawQuery(query.getSql(), query.arguments());
    }
}
