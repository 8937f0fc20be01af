/*
 * The local database's access object. Every read is a QueryCallable over a prepared SqlQuery, run on the I/O
 * dispatcher; observeMessages re-runs its query each time the database changes. Writes go through
 * AppDatabase.write, with the values as parameters.
 */
package app.history

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.db.AppDatabase
import app.db.SqlQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Each read builds a QueryCallable around this store, and the callable looks up database only when
 * call() runs. Each write hands a lambda to database.write, which receives the SQLiteDatabase as
 * db. The integer passed with each read picks the cursor mapping in QueryCallable, so the selected
 * columns and the number have to agree.
 */
class MessageStore(@JvmField val database: AppDatabase) {
    /** Whether the database can be read now. */
    fun isReady(): Boolean = runCatching { database.readableDatabase.isOpen }.getOrDefault(false)

    /**
     * Runs the callable on Dispatchers.IO and casts its Object result to T without a check, so the
     * number must match the declared return type. For example, 11 gives a MessageRecord or null,
     * 12 an ArrayList of MessageRecord and 0 a Boolean. For every number used here, QueryCallable
     * closes the cursor and releases the SqlQuery itself.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> read(queryType: Int, sql: String, vararg values: Any?): T =
        withContext(Dispatchers.IO) { QueryCallable(this@MessageStore, SqlQuery(sql, *values), queryType).call() as T }

    // Messages.

    suspend fun hasMessage(accountId: String, localId: String): Boolean =
        read(0, "SELECT EXISTS(SELECT 1 FROM messages WHERE accountId = ? AND localId = ?)", accountId, localId)

    /** The outbox: local ids of messages not yet confirmed sent, oldest first. */
    suspend fun pendingIds(accountId: String): List<String> = read(
        1,
        "SELECT localId FROM messages WHERE accountId = ? AND state IN ('PENDING', 'SENDING', 'UNCERTAIN', 'FAILED') " +
            "ORDER BY createdAtEpochMillis",
        accountId,
    )

    /**
     * Number 11 maps only the first row, so any further rows with the same accountId and localId
     * are ignored. No row gives null.
     */
    suspend fun message(accountId: String, localId: String): MessageRecord? =
        read(11, "SELECT * FROM messages WHERE accountId = ? AND localId = ?", accountId, localId)

    /**
     * Number 14 goes through queryMessage(), the field-by-field twin of 11, with the same
     * first-row-or-null result.
     */
    suspend fun messageByClientId(accountId: String, clientMessageId: String): MessageRecord? =
        read(14, "SELECT * FROM messages WHERE accountId = ? AND clientMessageId = ?", accountId, clientMessageId)

    /**
     * Shares the MESSAGES text with observeMessages. Number 12 returns every matching row in query
     * order, and an empty list when none match.
     */
    suspend fun messages(accountId: String, conversationId: String): List<MessageRecord> =
        read(12, MESSAGES, accountId, conversationId)

    /** A conversation's messages, read again whenever the database changes. */
    fun observeMessages(accountId: String, conversationId: String): Flow<List<MessageRecord>> =
        database.version.map {
            // Runs inside map once per value that database.version emits, and flowOn moves that
            // work onto Dispatchers.IO. Nothing runs until the flow is collected. Number 13 closes
            // the cursor but leaves the SqlQuery's release to QueryCallable.finalize(), so each
            // emission's query is released only when that callable is collected.
            @Suppress("UNCHECKED_CAST")
            QueryCallable(this, SqlQuery(MESSAGES, accountId, conversationId), 13).call() as List<MessageRecord>
        }.flowOn(Dispatchers.IO)

    /** The conversations that have stored messages. */
    suspend fun conversationIds(accountId: String): List<String> =
        read(18, "SELECT DISTINCT conversationId FROM messages WHERE accountId = ? ORDER BY conversationId", accountId)

    /**
     * CONFLICT_REPLACE makes this an upsert. A stored row that clashes on a unique or primary key
     * is removed and the new values are inserted, so every column is overwritten.
     */
    fun saveMessage(record: MessageRecord) = database.write { db ->
        db.insertWithOnConflict("messages", null, record.values(), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Deletes every row matching both ids, which are bound as selection arguments.
     */
    fun deleteMessage(accountId: String, localId: String) = database.write { db ->
        db.delete("messages", "accountId = ? AND localId = ?", arrayOf(accountId, localId))
    }

    // History clears and recalls.

    suspend fun clear(accountId: String, conversationId: String): ConversationClear? = read(
        2, "SELECT * FROM conversation_clears WHERE accountId = ? AND conversationId = ?", accountId, conversationId,
    )

    /** Hides the conversation's messages sent before the given time. */
    fun saveClear(clear: ConversationClear) = database.write { db ->
        db.insertWithOnConflict("conversation_clears", null, ContentValues().apply {
            put("accountId", clear.accountId)
            put("conversationId", clear.conversationId)
            // This cutoff is also the bound used by the delete below.
            put("clearedBeforeEpochMillis", clear.clearedBeforeEpochMillis)
            put("updatedAtEpochMillis", clear.updatedAtEpochMillis)
        }, SQLiteDatabase.CONFLICT_REPLACE)
        // Runs after the clear row is stored, inside the same write lambda. Only RECEIVED rows
        // strictly older than the cutoff are removed. With clearedBeforeEpochMillis 1000, a
        // received message at 999 is deleted, one at 1000 stays, and a PENDING row at 500 stays.
        // The cutoff is bound as its decimal string.
        db.delete(
            "messages", "accountId = ? AND conversationId = ? AND serverSentAtMillis < ? AND state = 'RECEIVED'",
            arrayOf(clear.accountId, clear.conversationId, clear.clearedBeforeEpochMillis.toString()),
        )
    }

    /**
     * Number 3 reads the EXISTS result, 0 or 1, as a Boolean. An empty cursor would also give
     * false.
     */
    suspend fun isRecalled(accountId: String, clientMessageId: String): Boolean = read(
        3, "SELECT EXISTS(SELECT 1 FROM message_recalls WHERE accountId = ? AND clientMessageId = ?)",
        accountId, clientMessageId,
    )

    /**
     * Number 4 maps the first row only, reading serverMessageId and recalledBy without isNull
     * checks.
     */
    suspend fun recall(accountId: String, clientMessageId: String): MessageRecall? = read(
        4, "SELECT * FROM message_recalls WHERE accountId = ? AND clientMessageId = ?", accountId, clientMessageId,
    )

    /**
     * Number 5 keeps the ORDER BY order, so the earliest recall comes first.
     */
    suspend fun recalls(accountId: String, conversationId: String): List<MessageRecall> = read(
        5, "SELECT * FROM message_recalls WHERE accountId = ? AND conversationId = ? ORDER BY recalledAtEpochMillis",
        accountId, conversationId,
    )

    /**
     * A recall that clashes with a stored row on a unique key replaces it instead of adding a
     * second row.
     */
    fun saveRecall(recall: MessageRecall) = database.write { db ->
        db.insertWithOnConflict("message_recalls", null, ContentValues().apply {
            put("accountId", recall.accountId)
            put("conversationId", recall.conversationId)
            put("clientMessageId", recall.clientMessageId)
            put("serverMessageId", recall.serverMessageId)
            put("recalledAtEpochMillis", recall.recalledAtEpochMillis)
            put("recalledBy", recall.recalledBy)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    // Conversations.

    suspend fun identity(accountId: String, sdkConversationId: String): ConversationIdentity? = read(
        6, "SELECT * FROM conversation_identities WHERE accountId = ? AND sdkConversationId = ?",
        accountId, sdkConversationId,
    )

    /**
     * identity() reads this back with number 6, whose constructor call passes updatedAtEpochMillis
     * before businessConversationId.
     */
    fun saveIdentity(identity: ConversationIdentity) = database.write { db ->
        db.insertWithOnConflict("conversation_identities", null, ContentValues().apply {
            put("accountId", identity.accountId)
            put("sdkConversationId", identity.sdkConversationId)
            put("peerUserId", identity.peerUserId)
            put("updatedAtEpochMillis", identity.updatedAtEpochMillis)
            put("businessConversationId", identity.businessConversationId)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Number 10 returns the first row. cursorConversationId and conversationFingerprint come back
     * as null when they are stored as NULL.
     */
    suspend fun syncCursor(accountId: String): ConversationSyncCursor? =
        read(10, "SELECT * FROM conversation_sync_cursors WHERE accountId = ?", accountId)

    /**
     * A replace-on-conflict write. syncCursor reads by accountId alone and maps only the first
     * row.
     */
    fun saveSyncCursor(cursor: ConversationSyncCursor) = database.write { db ->
        db.insertWithOnConflict("conversation_sync_cursors", null, ContentValues().apply {
            put("accountId", cursor.accountId)
            put("requestedAtEpochMillis", cursor.requestedAtEpochMillis)
            put("version", cursor.version)
            // A null here is stored as SQL NULL, and number 10's isNull check turns it back into
            // null.
            put("cursorConversationId", cursor.cursorConversationId)
            put("conversationFingerprint", cursor.conversationFingerprint)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    // Media.

    suspend fun mediaPaths(accountId: String): List<MediaPath> =
        read(7, "SELECT * FROM media_paths WHERE accountId = ? ORDER BY mediaReferenceId", accountId)

    /**
     * An upsert. mediaPaths returns these rows ordered by mediaReferenceId.
     */
    fun saveMediaPath(path: MediaPath) = database.write { db ->
        db.insertWithOnConflict("media_paths", null, ContentValues().apply {
            put("accountId", path.accountId)
            put("mediaReferenceId", path.mediaReferenceId)
            put("canonicalPath", path.canonicalPath)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Media asked for and not fetched yet, oldest first. */
    suspend fun mediaRequests(accountId: String): List<MediaRequest> = read(
        8, "SELECT * FROM media_requests WHERE accountId = ? ORDER BY requestedAtEpochMillis", accountId,
    )

    /**
     * mediaRequests reads these rows back with the oldest requestedAtEpochMillis first.
     */
    fun saveMediaRequest(request: MediaRequest) = database.write { db ->
        db.insertWithOnConflict("media_requests", null, ContentValues().apply {
            put("accountId", request.accountId)
            put("mediaReferenceId", request.mediaReferenceId)
            put("requestedAtEpochMillis", request.requestedAtEpochMillis)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Matches on accountId and mediaReferenceId only, so requestedAtEpochMillis plays no part.
     */
    fun deleteMediaRequest(accountId: String, mediaReferenceId: String) = database.write { db ->
        db.delete("media_requests", "accountId = ? AND mediaReferenceId = ?", arrayOf(accountId, mediaReferenceId))
    }

    /**
     * Checks media_variants, not media_paths or media_requests. Number 9 gives true when any
     * variant row exists for the reference.
     */
    suspend fun hasMedia(accountId: String, mediaReferenceId: String): Boolean = read(
        9, "SELECT EXISTS(SELECT 1 FROM media_variants WHERE accountId = ? AND mediaReferenceId = ?)",
        accountId, mediaReferenceId,
    )

    /**
     * Number 15 maps the first row or gives null. The default branch that mediaAt reaches with -1
     * maps rows the same way.
     */
    suspend fun mediaVariant(accountId: String, mediaReferenceId: String, variant: String): MediaVariant? = read(
        15, "SELECT * FROM media_variants WHERE accountId = ? AND mediaReferenceId = ? AND variant = ?",
        accountId, mediaReferenceId, variant,
    )

    /**
     * Number 16 returns all variants of one reference sorted by variant. cachedMedia's number 17
     * uses an identical mapping.
     */
    suspend fun mediaVariants(accountId: String, mediaReferenceId: String): List<MediaVariant> = read(
        16, "SELECT * FROM media_variants WHERE accountId = ? AND mediaReferenceId = ? ORDER BY variant",
        accountId, mediaReferenceId,
    )

    /** Every cached file, least recently used first, for trimming the cache. */
    suspend fun cachedMedia(accountId: String): List<MediaVariant> = read(
        17, "SELECT * FROM media_variants WHERE accountId = ? ORDER BY lastAccessedAtEpochMillis", accountId,
    )

    /** The cached file at this path, whatever media item it belongs to. */
    suspend fun mediaAt(accountId: String, localPath: String): MediaVariant? =
        read(-1, "SELECT * FROM media_variants WHERE accountId = ? AND localPath = ?", accountId, localPath)

    /**
     * lastAccessedAtEpochMillis drives cachedMedia's order, so a variant last accessed at 100 is
     * listed before one at 200.
     */
    fun saveMediaVariant(variant: MediaVariant) = database.write { db ->
        db.insertWithOnConflict("media_variants", null, ContentValues().apply {
            put("accountId", variant.accountId)
            put("mediaReferenceId", variant.mediaReferenceId)
            put("variant", variant.variant)
            put("localPath", variant.localPath)
            put("contentType", variant.contentType)
            put("byteSize", variant.byteSize)
            put("createdAtEpochMillis", variant.createdAtEpochMillis)
            put("lastAccessedAtEpochMillis", variant.lastAccessedAtEpochMillis)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Matches on the three key fields only. localPath and the passed object's other fields are not
     * compared.
     */
    fun deleteMediaVariant(variant: MediaVariant) = database.write { db ->
        db.delete(
            "media_variants", "accountId = ? AND mediaReferenceId = ? AND variant = ?",
            arrayOf(variant.accountId, variant.mediaReferenceId, variant.variant),
        )
    }

    /**
     * Private, so MESSAGES and values() serve only this class.
     */
    private companion object {
        /**
         * Orders by server send time and breaks ties by local creation time. Two messages with
         * serverSentAtMillis 500 come out in createdAtEpochMillis order.
         */
        const val MESSAGES =
            "SELECT * FROM messages WHERE accountId = ? AND conversationId = ? ORDER BY serverSentAtMillis, createdAtEpochMillis"

        /**
         * These column names must match the names QueryCallable's MessageRecord mapping looks up,
         * including serverSentAtMillis and textExtras. A null property is stored as SQL NULL and
         * read back through the isNull checks.
         */
        fun MessageRecord.values() = ContentValues().apply {
            put("accountId", accountId)
            put("localId", localId)
            put("conversationId", conversationId)
            put("conversationTitle", conversationTitle)
            put("peerUserId", peerUserId)
            put("businessGroupId", businessGroupId)
            // SQLite binds the Boolean as 1 or 0, and the reader turns it back with getInt(...) !=
            // 0.
            put("isGroup", isGroup)
            put("sdkConversationId", sdkConversationId)
            put("targetType", targetType)
            put("targetOpenImId", targetOpenImId)
            put("kind", kind)
            put("body", body)
            put("preparedSdkMessageJson", preparedSdkMessageJson)
            put("clientMessageId", clientMessageId)
            // pendingIds filters on this text, and saveClear deletes only rows whose state is
            // RECEIVED.
            put("state", state)
            put("createdAtEpochMillis", createdAtEpochMillis)
            put("updatedAtEpochMillis", updatedAtEpochMillis)
            put("retryCount", retryCount)
            put("dispatchAttemptCount", dispatchAttemptCount)
            put("retryBudgetRemaining", retryBudgetRemaining)
            // Stored as 1 or 0, the same as isGroup.
            put("dispatchMayHaveSucceeded", dispatchMayHaveSucceeded)
            put("dispatchStartedAtEpochMillis", dispatchStartedAtEpochMillis)
            put("errorCode", errorCode)
            put("mediaReferenceId", mediaReferenceId)
            put("remoteMessageId", remoteMessageId)
            put("durableMediaPath", durableMediaPath)
            put("mediaFileName", mediaFileName)
            put("mediaContentType", mediaContentType)
            put("mediaByteSize", mediaByteSize)
            put("mediaDurationMs", mediaDurationMs)
            put("serverSequence", serverSequence)
            // saveClear's delete and the MESSAGES ordering both compare against this column.
            put("serverSentAtMillis", serverSentAtMillis)
            put("textExtras", textExtras)
        }
    }
}
