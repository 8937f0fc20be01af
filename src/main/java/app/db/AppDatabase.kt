/*
 * The app's local SQLite database: the messages of each account's conversations (received, loaded and sent,
 * with the outbox's delivery bookkeeping), recalls, history clears, conversation ids, the conversation-list
 * sync cursor, and the media cache. version moves on after every write, so observed queries read again.
 */
package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * onCreate runs only when the database file is first created, so a change to SCHEMA does not reach
 * a database that already exists.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "xindatong.db", null, 1) {
    /**
     * Starts at 0 and is raised only by write. For example, it reads 1 after the first write that
     * returns normally, so any change means a write transaction committed.
     */
    val version = MutableStateFlow(0L)

    override fun onCreate(db: SQLiteDatabase) {
        // Runs the CREATE TABLE statements one by one in list order on the new, empty database.
        SCHEMA.forEach(db::execSQL)
    }

    /**
     * The helper's version is fixed at 1, and no upgrade step is defined for it.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Runs block in one transaction, then tells observers that the data changed. */
    fun <T> write(block: (SQLiteDatabase) -> T): T {
        // The first access opens the file, creating it and running onCreate if it does not exist
        // yet.
        val db = writableDatabase
        db.beginTransaction()
        val result = try {
            // The success flag is set only after block returns, so an exception thrown inside
            // block makes endTransaction roll back every statement it ran.
            block(db).also { db.setTransactionSuccessful() }
        } finally {
            // In finally, so the transaction is closed whether block returned or threw.
            db.endTransaction()
        }
        // Reached only after a normal return; a block that threw propagates its exception and
        // leaves version unchanged, so observers do not re-read.
        version.value += 1
        return result
    }

    private companion object {
        /**
         * Nearly every table's key starts with accountId, which keeps accounts' rows apart;
         * conversation_sync_cursors is keyed on accountId alone, giving one cursor per account.
         * channel_states holds one row per (accountId, channelId), which ChannelStateStore.save
         * replaces on conflict.
         */
        val SCHEMA = listOf(
            """CREATE TABLE messages (accountId TEXT NOT NULL, localId TEXT NOT NULL, conversationId TEXT NOT NULL,
                conversationTitle TEXT, peerUserId TEXT, businessGroupId TEXT, isGroup INTEGER NOT NULL,
                sdkConversationId TEXT, targetType TEXT NOT NULL, targetOpenImId TEXT, kind TEXT NOT NULL, body TEXT,
                preparedSdkMessageJson TEXT, clientMessageId TEXT, state TEXT NOT NULL,
                createdAtEpochMillis INTEGER NOT NULL, updatedAtEpochMillis INTEGER NOT NULL,
                retryCount INTEGER NOT NULL, dispatchAttemptCount INTEGER NOT NULL,
                retryBudgetRemaining INTEGER NOT NULL, dispatchMayHaveSucceeded INTEGER NOT NULL,
                dispatchStartedAtEpochMillis INTEGER, errorCode TEXT, mediaReferenceId TEXT, remoteMessageId TEXT,
                durableMediaPath TEXT, mediaFileName TEXT, mediaContentType TEXT, mediaByteSize INTEGER,
                mediaDurationMs INTEGER, serverSequence INTEGER NOT NULL, serverSentAtMillis INTEGER NOT NULL,
                textExtras TEXT, PRIMARY KEY (accountId, localId))""",
            """CREATE TABLE conversation_clears (accountId TEXT NOT NULL, conversationId TEXT NOT NULL,
                clearedBeforeEpochMillis INTEGER NOT NULL, updatedAtEpochMillis INTEGER NOT NULL,
                PRIMARY KEY (accountId, conversationId))""",
            """CREATE TABLE message_recalls (accountId TEXT NOT NULL, conversationId TEXT NOT NULL,
                clientMessageId TEXT NOT NULL, serverMessageId TEXT NOT NULL, recalledAtEpochMillis INTEGER NOT NULL,
                recalledBy TEXT NOT NULL, PRIMARY KEY (accountId, clientMessageId))""",
            """CREATE TABLE conversation_identities (accountId TEXT NOT NULL, sdkConversationId TEXT NOT NULL,
                peerUserId TEXT NOT NULL, updatedAtEpochMillis INTEGER NOT NULL, businessConversationId TEXT NOT NULL,
                PRIMARY KEY (accountId, sdkConversationId))""",
            """CREATE TABLE media_paths (accountId TEXT NOT NULL, mediaReferenceId TEXT NOT NULL,
                canonicalPath TEXT NOT NULL, PRIMARY KEY (accountId, mediaReferenceId))""",
            """CREATE TABLE media_requests (accountId TEXT NOT NULL, mediaReferenceId TEXT NOT NULL,
                requestedAtEpochMillis INTEGER NOT NULL, PRIMARY KEY (accountId, mediaReferenceId))""",
            """CREATE TABLE conversation_sync_cursors (accountId TEXT NOT NULL PRIMARY KEY,
                requestedAtEpochMillis INTEGER NOT NULL, version INTEGER NOT NULL, cursorConversationId TEXT,
                conversationFingerprint TEXT)""",
            """CREATE TABLE media_variants (accountId TEXT NOT NULL, mediaReferenceId TEXT NOT NULL,
                variant TEXT NOT NULL, localPath TEXT NOT NULL, contentType TEXT NOT NULL, byteSize INTEGER NOT NULL,
                createdAtEpochMillis INTEGER NOT NULL, lastAccessedAtEpochMillis INTEGER NOT NULL,
                PRIMARY KEY (accountId, mediaReferenceId, variant))""",
            """CREATE TABLE channel_states (accountId TEXT NOT NULL, channelId TEXT NOT NULL, cutoff INTEGER NOT NULL,
                verification TEXT NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY (accountId, channelId))""",
        )
    }
}
