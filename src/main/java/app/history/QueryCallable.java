/*
 * Runs one prepared SqlQuery against the database held by a MessageStore and turns the resulting
 * Cursor into the value the caller needs, with the shape picked by the integer queryType given at
 * construction. call() switches on that number. Some branches return a Boolean from the first
 * column of the first row, some a list of strings, others a single nullable record or a list of
 * records such as ConversationClear, MessageRecall, MediaVariant and MessageRecord. Every branch
 * opens a cursor, resolves column positions by name once, reads rows, and then closes the cursor
 * and releases the query in a finally block. Type 13 is the one exception: call() closes its
 * cursor, but the query is released only when finalize() runs.
 */
package app.history;

import app.chat2.CursorUtil;
import app.chat2.DbUtil;
import app.db.SqlQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements Callable<Object> so an instance can be passed to an executor or to any code that runs
 * Callables. The runtime type of the result depends on queryType, so the caller must cast to the
 * type that matches the number it supplied. For example, 1 gives ArrayList<String>, 4 gives
 * MessageRecall or null, and 9 gives Boolean.
 */
public final class QueryCallable implements Callable<Object> {
  /**
   * Source of the database that every branch queries. holder.database is read at the moment call()
   * runs, not when the object is built, so the call uses whatever that reference holds at run
   * time.
   */
  public final MessageStore holder;
  /**
   * The prepared statement with its bound arguments, passed unchanged to DbUtil.query. This class
   * releases it: call() does so for every queryType except 13, and finalize() does so for 13. Code
   * that creates an instance should not release it separately.
   */
  public final SqlQuery query;
  // Selects which query result mapping call() performs
  public final int queryType;

  /**
   * Dispatches on queryType across twenty branches. Values 0 to 18 have their own case, and every
   * other int, negative values included, falls to the default branch. Only one branch runs per
   * call, and each one returns directly from inside its try, so no case falls through into the
   * next.
   */
  @Override
  public final Object call() {
    switch (queryType) {
      // Treats column 0 of the first row as an integer truth value. A first row holding 1 or 7
      // gives true and one holding 0 gives false. A cursor with no rows also gives false, so this
      // branch never returns null.
      case 0: {  // Boolean
        // The cursor is obtained before the try block, so the finally below covers only what
        // happens after a cursor exists.
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          // Only the first row is examined and any further rows are ignored. The conditional
          // returns a boxed Boolean because call() is declared to return Object.
          return cursor.moveToFirst() ? (cursor.getInt(0) != 0) : false;
        } finally {
          // Runs on a normal return, on an empty result and when reading a column throws. The
          // cursor is closed first and the query released second, the same order every branch
          // uses.
          cursor.close();
          // Releasing here, after close(), means a caller of a type-0 callable never has to
          // release the query itself.
          this.query.release();
        }
      }
      // Collects column 0 of every row as a string, in the order the cursor yields them. An empty
      // result gives an empty list, never null.
      case 1: {  // List<String>
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          // getCount() only sets the list's starting capacity. For a 3-row result the list is
          // allocated with room for 3 and ends holding 3 entries. If the count were off, the list
          // would simply grow or keep spare room.
          ArrayList<String> result = new ArrayList<>(cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext() lands on row 0. Each
          // row is visited exactly once without a separate moveToFirst().
          while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
          }
          return result;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Resolves the four column positions by name before touching any row, so the mapping does
      // not depend on the SELECT's column order. The first row, if present, becomes one
      // ConversationClear and any further rows are ignored.
      case 2: {  // ConversationClear nullable
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int conversationId = CursorUtil.columnIndex(cursor, "conversationId");
          int clearedBeforeEpochMillis = CursorUtil.columnIndex(cursor, "clearedBeforeEpochMillis");
          int updatedAtEpochMillis = CursorUtil.columnIndex(cursor, "updatedAtEpochMillis");
          if (cursor.moveToFirst()) {
            // Both id columns are read with getString and no null check. The two timestamps are
            // read with getLong into primitive long parameters.
            return new ConversationClear(cursor.getString(accountId), cursor.getString(conversationId), cursor.getLong(clearedBeforeEpochMillis), cursor.getLong(updatedAtEpochMillis));
          }
          // No matching row is reported as null rather than as an exception, so callers must check
          // for null before using the result.
          return null;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Same mapping as case 0, under a different number: first row, column 0, non-zero means
      // true, and no rows means false.
      case 3: {  // Boolean
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          return cursor.moveToFirst() ? (cursor.getInt(0) != 0) : false;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Reads six named columns from the first row into one MessageRecall. Every field, including
      // recalledBy and serverMessageId, is read directly with no isNull check. This differs from
      // the nullable handling used in cases 10 and 11.
      case 4: {  // MessageRecall nullable
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int conversationId = CursorUtil.columnIndex(cursor, "conversationId");
          int clientMessageId = CursorUtil.columnIndex(cursor, "clientMessageId");
          int serverMessageId = CursorUtil.columnIndex(cursor, "serverMessageId");
          int recalledAtEpochMillis = CursorUtil.columnIndex(cursor, "recalledAtEpochMillis");
          int recalledBy = CursorUtil.columnIndex(cursor, "recalledBy");
          if (cursor.moveToFirst()) {
            return new MessageRecall(cursor.getString(accountId), cursor.getString(conversationId), cursor.getString(clientMessageId), cursor.getString(serverMessageId), cursor.getLong(recalledAtEpochMillis), cursor.getString(recalledBy));
          }
          return null;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // The same six columns as case 4, but every row becomes a MessageRecall, appended in cursor
      // order. An empty result gives an empty list instead of null.
      case 5: {  // List<MessageRecall>
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int conversationId = CursorUtil.columnIndex(cursor, "conversationId");
          int clientMessageId = CursorUtil.columnIndex(cursor, "clientMessageId");
          int serverMessageId = CursorUtil.columnIndex(cursor, "serverMessageId");
          int recalledAtEpochMillis = CursorUtil.columnIndex(cursor, "recalledAtEpochMillis");
          int recalledBy = CursorUtil.columnIndex(cursor, "recalledBy");
          // The capacity comes from the row count. The loop below still adds exactly one entry per
          // row that moveToNext() reaches.
          ArrayList<MessageRecall> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(new MessageRecall(cursor.getString(accountId), cursor.getString(conversationId), cursor.getString(clientMessageId), cursor.getString(serverMessageId), cursor.getLong(recalledAtEpochMillis), cursor.getString(recalledBy)));
          }
          return result;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Builds at most one ConversationIdentity from the first row. No rows gives null.
      case 6: {  // ConversationIdentity nullable
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int sdkConversationId = CursorUtil.columnIndex(cursor, "sdkConversationId");
          int peerUserId = CursorUtil.columnIndex(cursor, "peerUserId");
          int businessConversationId = CursorUtil.columnIndex(cursor, "businessConversationId");
          int updatedAtEpochMillis = CursorUtil.columnIndex(cursor, "updatedAtEpochMillis");
          if (cursor.moveToFirst()) {
            // The constructor takes updatedAtEpochMillis before businessConversationId, the
            // reverse of the order in which their indexes were looked up. The index variables
            // decide which column feeds which argument, so reordering the lookups above changes
            // nothing, while swapping these two arguments would put a long where a string is
            // expected and fail to compile.
            return new ConversationIdentity(cursor.getString(accountId), cursor.getString(sdkConversationId), cursor.getString(peerUserId), cursor.getLong(updatedAtEpochMillis), cursor.getString(businessConversationId));
          }
          return null;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Three string columns per row each become one MediaPath. The result is an empty list when
      // nothing matches.
      case 7: {  // List<MediaPath>
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
          int canonicalPath = CursorUtil.columnIndex(cursor, "canonicalPath");
          ArrayList<MediaPath> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(new MediaPath(cursor.getString(accountId), cursor.getString(mediaReferenceId), cursor.getString(canonicalPath)));
          }
          return result;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // One MediaRequest per row, appended in cursor order.
      case 8: {  // List<MediaRequest>
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
          int requestedAtEpochMillis = CursorUtil.columnIndex(cursor, "requestedAtEpochMillis");
          ArrayList<MediaRequest> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            // MediaRequest takes accountId, then the requested-at long, then mediaReferenceId,
            // which is not the lookup order. A row with accountId a1, mediaReferenceId r9 and
            // requestedAtEpochMillis 500 becomes new MediaRequest(a1, 500, r9).
            result.add(new MediaRequest(cursor.getString(accountId), cursor.getLong(requestedAtEpochMillis), cursor.getString(mediaReferenceId)));
          }
          return result;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // A third branch with the Boolean mapping of case 0. An empty cursor gives false.
      case 9: {  // Boolean
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          return cursor.moveToFirst() ? (cursor.getInt(0) != 0) : false;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Returns the first row as a ConversationSyncCursor, or null when there is none.
      case 10: {  // ConversationSyncCursor nullable
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int requestedAtEpochMillis = CursorUtil.columnIndex(cursor, "requestedAtEpochMillis");
          int version = CursorUtil.columnIndex(cursor, "version");
          int cursorConversationId = CursorUtil.columnIndex(cursor, "cursorConversationId");
          int conversationFingerprint = CursorUtil.columnIndex(cursor, "conversationFingerprint");
          if (cursor.moveToFirst()) {
            // Only cursorConversationId and conversationFingerprint are tested with isNull, so a
            // SQL NULL in either becomes a Java null. The other three columns are read directly.
            // The constructor takes the two longs first and accountId third, which is why the
            // argument order differs from the lookup order above.
            return new ConversationSyncCursor(cursor.getLong(requestedAtEpochMillis), cursor.getLong(version), cursor.getString(accountId), cursor.isNull(cursorConversationId) ? null : cursor.getString(cursorConversationId), cursor.isNull(conversationFingerprint) ? null : cursor.getString(conversationFingerprint));
          }
          return null;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Builds one MessageRecord from the first row in a single expression. It reads the same 33
      // columns with the same null handling as queryMessage(), which case 14 uses, so a change to
      // MessageRecord's columns has to be repeated here, in queryMessage(), and in both list
      // methods.
      case 11: {  // MessageRecord nullable
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int localId = CursorUtil.columnIndex(cursor, "localId");
          int conversationId = CursorUtil.columnIndex(cursor, "conversationId");
          int conversationTitle = CursorUtil.columnIndex(cursor, "conversationTitle");
          int peerUserId = CursorUtil.columnIndex(cursor, "peerUserId");
          int businessGroupId = CursorUtil.columnIndex(cursor, "businessGroupId");
          int isGroup = CursorUtil.columnIndex(cursor, "isGroup");
          int sdkConversationId = CursorUtil.columnIndex(cursor, "sdkConversationId");
          int targetType = CursorUtil.columnIndex(cursor, "targetType");
          int targetOpenImId = CursorUtil.columnIndex(cursor, "targetOpenImId");
          int kind = CursorUtil.columnIndex(cursor, "kind");
          int body = CursorUtil.columnIndex(cursor, "body");
          int preparedSdkMessageJson = CursorUtil.columnIndex(cursor, "preparedSdkMessageJson");
          int clientMessageId = CursorUtil.columnIndex(cursor, "clientMessageId");
          int state = CursorUtil.columnIndex(cursor, "state");
          int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
          int updatedAtEpochMillis = CursorUtil.columnIndex(cursor, "updatedAtEpochMillis");
          int retryCount = CursorUtil.columnIndex(cursor, "retryCount");
          int dispatchAttemptCount = CursorUtil.columnIndex(cursor, "dispatchAttemptCount");
          int retryBudgetRemaining = CursorUtil.columnIndex(cursor, "retryBudgetRemaining");
          int dispatchMayHaveSucceeded = CursorUtil.columnIndex(cursor, "dispatchMayHaveSucceeded");
          int dispatchStartedAtEpochMillis = CursorUtil.columnIndex(cursor, "dispatchStartedAtEpochMillis");
          int errorCode = CursorUtil.columnIndex(cursor, "errorCode");
          int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
          int remoteMessageId = CursorUtil.columnIndex(cursor, "remoteMessageId");
          int durableMediaPath = CursorUtil.columnIndex(cursor, "durableMediaPath");
          int mediaFileName = CursorUtil.columnIndex(cursor, "mediaFileName");
          int mediaContentType = CursorUtil.columnIndex(cursor, "mediaContentType");
          int mediaByteSize = CursorUtil.columnIndex(cursor, "mediaByteSize");
          int mediaDurationMs = CursorUtil.columnIndex(cursor, "mediaDurationMs");
          int serverSequence = CursorUtil.columnIndex(cursor, "serverSequence");
          // The string passed to columnIndex must match the result column, and that column is
          // named serverSentAtMillis. Only the local variable carries the EpochMillis spelling.
          int serverSentAtEpochMillis = CursorUtil.columnIndex(cursor, "serverSentAtMillis");
          // Likewise the column is named textExtras, while the variable holding its index is
          // called textExtrasJson.
          int textExtrasJson = CursorUtil.columnIndex(cursor, "textExtras");
          if (cursor.moveToFirst()) {
            // isGroup and dispatchMayHaveSucceeded are stored as integers and become booleans
            // through a comparison with 0, so 0 gives false and 1 or 2 give true. Nullable numeric
            // columns such as dispatchStartedAtEpochMillis, mediaByteSize and mediaDurationMs
            // become a boxed Long or null. serverSequence and serverSentAt are read as primitives
            // with no null check.
            return new MessageRecord(cursor.getString(accountId), cursor.getString(localId), cursor.getString(conversationId), cursor.isNull(conversationTitle) ? null : cursor.getString(conversationTitle), cursor.isNull(peerUserId) ? null : cursor.getString(peerUserId), cursor.isNull(businessGroupId) ? null : cursor.getString(businessGroupId), cursor.getInt(isGroup) != 0, cursor.isNull(sdkConversationId) ? null : cursor.getString(sdkConversationId), cursor.getString(targetType), cursor.isNull(targetOpenImId) ? null : cursor.getString(targetOpenImId), cursor.getString(kind), cursor.isNull(body) ? null : cursor.getString(body), cursor.isNull(preparedSdkMessageJson) ? null : cursor.getString(preparedSdkMessageJson), cursor.isNull(clientMessageId) ? null : cursor.getString(clientMessageId), cursor.getString(state), cursor.getLong(createdAtEpochMillis), cursor.getLong(updatedAtEpochMillis), cursor.getInt(retryCount), cursor.getInt(dispatchAttemptCount), cursor.getInt(retryBudgetRemaining), cursor.getInt(dispatchMayHaveSucceeded) != 0, cursor.isNull(dispatchStartedAtEpochMillis) ? null : cursor.getLong(dispatchStartedAtEpochMillis), cursor.isNull(errorCode) ? null : cursor.getString(errorCode), cursor.isNull(mediaReferenceId) ? null : cursor.getString(mediaReferenceId), cursor.isNull(remoteMessageId) ? null : cursor.getString(remoteMessageId), cursor.isNull(durableMediaPath) ? null : cursor.getString(durableMediaPath), cursor.isNull(mediaFileName) ? null : cursor.getString(mediaFileName), cursor.isNull(mediaContentType) ? null : cursor.getString(mediaContentType), cursor.isNull(mediaByteSize) ? null : cursor.getLong(mediaByteSize), cursor.isNull(mediaDurationMs) ? null : cursor.getLong(mediaDurationMs), cursor.getInt(serverSequence), cursor.getLong(serverSentAtEpochMillis), cursor.isNull(textExtrasJson) ? null : cursor.getString(textExtrasJson));
          }
          return null;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Delegates to queryMessages(), which closes the cursor and releases the query in its own
      // finally block, matching the cleanup of the inline cases.
      case 12: {  // List<MessageRecord>
        return queryMessages();
      }
      // Delegates to queryMessageList(), which closes the cursor but does not release the query.
      // This is the only branch in which call() returns while the query is still held.
      case 13: {  // List<MessageRecord>, query released in finalize()
        return queryMessageList();
      }
      // Same single-row MessageRecord mapping as case 11, written out field by field in
      // queryMessage(). A result with no rows gives null.
      case 14: {  // MessageRecord nullable
        return queryMessage();
      }
      // Reads eight columns from the first row into one MediaVariant. None of them is tested with
      // isNull, so every field is read directly with getString or getLong.
      case 15: {  // MediaVariant nullable
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
          int variant = CursorUtil.columnIndex(cursor, "variant");
          int localPath = CursorUtil.columnIndex(cursor, "localPath");
          int contentType = CursorUtil.columnIndex(cursor, "contentType");
          int byteSize = CursorUtil.columnIndex(cursor, "byteSize");
          int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
          int lastAccessedAtEpochMillis = CursorUtil.columnIndex(cursor, "lastAccessedAtEpochMillis");
          if (cursor.moveToFirst()) {
            return new MediaVariant(cursor.getString(accountId), cursor.getString(mediaReferenceId), cursor.getString(variant), cursor.getString(localPath), cursor.getString(contentType), cursor.getLong(byteSize), cursor.getLong(createdAtEpochMillis), cursor.getLong(lastAccessedAtEpochMillis));
          }
          return null;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // One MediaVariant per row, appended in cursor order. An empty result gives an empty list.
      case 16: {  // List<MediaVariant>
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
          int variant = CursorUtil.columnIndex(cursor, "variant");
          int localPath = CursorUtil.columnIndex(cursor, "localPath");
          int contentType = CursorUtil.columnIndex(cursor, "contentType");
          int byteSize = CursorUtil.columnIndex(cursor, "byteSize");
          int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
          int lastAccessedAtEpochMillis = CursorUtil.columnIndex(cursor, "lastAccessedAtEpochMillis");
          ArrayList<MediaVariant> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(new MediaVariant(cursor.getString(accountId), cursor.getString(mediaReferenceId), cursor.getString(variant), cursor.getString(localPath), cursor.getString(contentType), cursor.getLong(byteSize), cursor.getLong(createdAtEpochMillis), cursor.getLong(lastAccessedAtEpochMillis)));
          }
          return result;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Every step is identical to case 16, so both numbers produce an ArrayList<MediaVariant>
      // from whichever query was supplied.
      case 17: {  // List<MediaVariant> (second)
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
          int variant = CursorUtil.columnIndex(cursor, "variant");
          int localPath = CursorUtil.columnIndex(cursor, "localPath");
          int contentType = CursorUtil.columnIndex(cursor, "contentType");
          int byteSize = CursorUtil.columnIndex(cursor, "byteSize");
          int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
          int lastAccessedAtEpochMillis = CursorUtil.columnIndex(cursor, "lastAccessedAtEpochMillis");
          ArrayList<MediaVariant> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(new MediaVariant(cursor.getString(accountId), cursor.getString(mediaReferenceId), cursor.getString(variant), cursor.getString(localPath), cursor.getString(contentType), cursor.getLong(byteSize), cursor.getLong(createdAtEpochMillis), cursor.getLong(lastAccessedAtEpochMillis)));
          }
          return result;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Identical to case 1: column 0 of each row as a string, collected into a list that is empty
      // rather than null when nothing matches.
      case 18: {  // List<String>
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          ArrayList<String> result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(cursor.getString(0));
          }
          return result;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
      // Handles queryType 19 and any other unlisted value, negative numbers included, as a single
      // nullable MediaVariant, exactly like case 15. An unexpected number therefore raises no
      // error. Instead it maps the cursor as if it held the MediaVariant columns.
      default: {  // MediaVariant nullable
        Cursor cursor = DbUtil.query(this.holder.database, this.query);
        try {
          int accountId = CursorUtil.columnIndex(cursor, "accountId");
          int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
          int variant = CursorUtil.columnIndex(cursor, "variant");
          int localPath = CursorUtil.columnIndex(cursor, "localPath");
          int contentType = CursorUtil.columnIndex(cursor, "contentType");
          int byteSize = CursorUtil.columnIndex(cursor, "byteSize");
          int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
          int lastAccessedAtEpochMillis = CursorUtil.columnIndex(cursor, "lastAccessedAtEpochMillis");
          if (cursor.moveToFirst()) {
            return new MediaVariant(cursor.getString(accountId), cursor.getString(mediaReferenceId), cursor.getString(variant), cursor.getString(localPath), cursor.getString(contentType), cursor.getLong(byteSize), cursor.getLong(createdAtEpochMillis), cursor.getLong(lastAccessedAtEpochMillis));
          }
          return null;
        } finally {
          cursor.close();
          this.query.release();
        }
      }
    }
  }

  /**
   * Invoked by the garbage collector at an unspecified time after the object becomes unreachable,
   * or possibly never. For queryType 13 it releases the query that queryMessageList() left held.
   * For every other type, call() has already released the query, so this method only hands off to
   * the inherited finalize().
   */
  @Override
  public void finalize() throws Throwable {
    switch (queryType) {
      case 13: {
        // Runs whether or not call() was ever invoked, so a type-13 instance that was never run
        // still releases its query once it is collected. Until then, the query stays held after
        // call() has returned.
        query.release();
        break;
      }
      default:
        // Reached for all types other than 13, whose query was already released at the end of
        // call().
        super.finalize();
        break;
    }
  }

  /**
   * Single-row form of the MessageRecord mapping. It resolves all 33 column positions by name and,
   * if the cursor has a first row, copies that row into locals one column at a time, then builds
   * one MessageRecord. With no rows it returns null. The cursor is closed and the query released
   * in the finally block on every exit path.
   */
  private final Object queryMessage() {
    Cursor cursor = DbUtil.query(this.holder.database, this.query);
    try {
      // Each index is looked up once, before any row is read, and the same index is reused for the
      // one row read below.
      final int accountId = CursorUtil.columnIndex(cursor, "accountId");
      final int localId = CursorUtil.columnIndex(cursor, "localId");
      final int conversationId = CursorUtil.columnIndex(cursor, "conversationId");
      final int conversationTitle = CursorUtil.columnIndex(cursor, "conversationTitle");
      final int peerUserId = CursorUtil.columnIndex(cursor, "peerUserId");
      final int businessGroupId = CursorUtil.columnIndex(cursor, "businessGroupId");
      final int isGroup = CursorUtil.columnIndex(cursor, "isGroup");
      final int sdkConversationId = CursorUtil.columnIndex(cursor, "sdkConversationId");
      final int targetType = CursorUtil.columnIndex(cursor, "targetType");
      final int targetOpenImId = CursorUtil.columnIndex(cursor, "targetOpenImId");
      final int kind = CursorUtil.columnIndex(cursor, "kind");
      final int body = CursorUtil.columnIndex(cursor, "body");
      final int preparedSdkMessageJson = CursorUtil.columnIndex(cursor, "preparedSdkMessageJson");
      final int clientMessageId = CursorUtil.columnIndex(cursor, "clientMessageId");
      final int state = CursorUtil.columnIndex(cursor, "state");
      final int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
      final int updatedAtEpochMillis = CursorUtil.columnIndex(cursor, "updatedAtEpochMillis");
      final int retryCount = CursorUtil.columnIndex(cursor, "retryCount");
      final int dispatchAttemptCount = CursorUtil.columnIndex(cursor, "dispatchAttemptCount");
      final int retryBudgetRemaining = CursorUtil.columnIndex(cursor, "retryBudgetRemaining");
      final int dispatchMayHaveSucceeded = CursorUtil.columnIndex(cursor, "dispatchMayHaveSucceeded");
      final int dispatchStartedAtEpochMillis = CursorUtil.columnIndex(cursor, "dispatchStartedAtEpochMillis");
      final int errorCode = CursorUtil.columnIndex(cursor, "errorCode");
      final int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
      final int remoteMessageId = CursorUtil.columnIndex(cursor, "remoteMessageId");
      final int durableMediaPath = CursorUtil.columnIndex(cursor, "durableMediaPath");
      final int mediaFileName = CursorUtil.columnIndex(cursor, "mediaFileName");
      final int mediaContentType = CursorUtil.columnIndex(cursor, "mediaContentType");
      final int mediaByteSize = CursorUtil.columnIndex(cursor, "mediaByteSize");
      final int mediaDurationMs = CursorUtil.columnIndex(cursor, "mediaDurationMs");
      final int serverSequence = CursorUtil.columnIndex(cursor, "serverSequence");
      // The column name serverSentAtMillis is what must match the query result. The variable name
      // carries a different spelling.
      final int serverSentAtEpochMillis = CursorUtil.columnIndex(cursor, "serverSentAtMillis");
      // The column is textExtras. The index is kept under the name textExtrasJson.
      final int textExtrasJson = CursorUtil.columnIndex(cursor, "textExtras");
      // Only the first row is read. A query that matched several messages still yields a single
      // record.
      if (cursor.moveToFirst()) {
        final String _tmpAccountId;
        _tmpAccountId = cursor.getString(accountId);
        final String _tmpLocalId;
        _tmpLocalId = cursor.getString(localId);
        final String _tmpConversationId;
        _tmpConversationId = cursor.getString(conversationId);
        final String _tmpConversationTitle;
        // Nullable text columns all follow this pattern: check isNull first and assign Java null,
        // otherwise read the string. The null case is decided explicitly rather than left to
        // getString.
        if (cursor.isNull(conversationTitle)) {
          _tmpConversationTitle = null;
        } else {
          _tmpConversationTitle = cursor.getString(conversationTitle);
        }
        final String _tmpPeerUserId;
        if (cursor.isNull(peerUserId)) {
          _tmpPeerUserId = null;
        } else {
          _tmpPeerUserId = cursor.getString(peerUserId);
        }
        final String _tmpBusinessGroupId;
        if (cursor.isNull(businessGroupId)) {
          _tmpBusinessGroupId = null;
        } else {
          _tmpBusinessGroupId = cursor.getString(businessGroupId);
        }
        final boolean _tmpIsGroup;
        // isGroup is stored as an integer. 0 maps to false and any other value, such as 1, maps to
        // true.
        _tmpIsGroup = cursor.getInt(isGroup) != 0;
        final String _tmpSdkConversationId;
        if (cursor.isNull(sdkConversationId)) {
          _tmpSdkConversationId = null;
        } else {
          _tmpSdkConversationId = cursor.getString(sdkConversationId);
        }
        final String _tmpTargetType;
        // targetType, kind and state are read with no null check, unlike the optional text columns
        // around them.
        _tmpTargetType = cursor.getString(targetType);
        final String _tmpTargetOpenImId;
        if (cursor.isNull(targetOpenImId)) {
          _tmpTargetOpenImId = null;
        } else {
          _tmpTargetOpenImId = cursor.getString(targetOpenImId);
        }
        final String _tmpKind;
        _tmpKind = cursor.getString(kind);
        final String _tmpBody;
        if (cursor.isNull(body)) {
          _tmpBody = null;
        } else {
          _tmpBody = cursor.getString(body);
        }
        final String _tmpPreparedSdkMessageJson;
        if (cursor.isNull(preparedSdkMessageJson)) {
          _tmpPreparedSdkMessageJson = null;
        } else {
          _tmpPreparedSdkMessageJson = cursor.getString(preparedSdkMessageJson);
        }
        final String _tmpClientMessageId;
        if (cursor.isNull(clientMessageId)) {
          _tmpClientMessageId = null;
        } else {
          _tmpClientMessageId = cursor.getString(clientMessageId);
        }
        final String _tmpState;
        // state is stored as text and passed to MessageRecord unchanged, with no parsing here.
        _tmpState = cursor.getString(state);
        final long _tmpCreatedAtEpochMillis;
        _tmpCreatedAtEpochMillis = cursor.getLong(createdAtEpochMillis);
        final long _tmpUpdatedAtEpochMillis;
        _tmpUpdatedAtEpochMillis = cursor.getLong(updatedAtEpochMillis);
        final int _tmpRetryCount;
        // The three retry and dispatch counters are read as primitive ints with no null check.
        _tmpRetryCount = cursor.getInt(retryCount);
        final int _tmpDispatchAttemptCount;
        _tmpDispatchAttemptCount = cursor.getInt(dispatchAttemptCount);
        final int _tmpRetryBudgetRemaining;
        _tmpRetryBudgetRemaining = cursor.getInt(retryBudgetRemaining);
        final boolean _tmpDispatchMayHaveSucceeded;
        // Same integer-to-boolean rule as isGroup: only 0 reads as false.
        _tmpDispatchMayHaveSucceeded = cursor.getInt(dispatchMayHaveSucceeded) != 0;
        // Declared as boxed Long so that an absent start time can be null. A present value such as
        // 1234 is auto-boxed when assigned.
        final Long _tmpDispatchStartedAtEpochMillis;
        if (cursor.isNull(dispatchStartedAtEpochMillis)) {
          _tmpDispatchStartedAtEpochMillis = null;
        } else {
          _tmpDispatchStartedAtEpochMillis = cursor.getLong(dispatchStartedAtEpochMillis);
        }
        final String _tmpErrorCode;
        if (cursor.isNull(errorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = cursor.getString(errorCode);
        }
        final String _tmpMediaReferenceId;
        if (cursor.isNull(mediaReferenceId)) {
          _tmpMediaReferenceId = null;
        } else {
          _tmpMediaReferenceId = cursor.getString(mediaReferenceId);
        }
        final String _tmpRemoteMessageId;
        if (cursor.isNull(remoteMessageId)) {
          _tmpRemoteMessageId = null;
        } else {
          _tmpRemoteMessageId = cursor.getString(remoteMessageId);
        }
        final String _tmpDurableMediaPath;
        if (cursor.isNull(durableMediaPath)) {
          _tmpDurableMediaPath = null;
        } else {
          _tmpDurableMediaPath = cursor.getString(durableMediaPath);
        }
        final String _tmpMediaFileName;
        if (cursor.isNull(mediaFileName)) {
          _tmpMediaFileName = null;
        } else {
          _tmpMediaFileName = cursor.getString(mediaFileName);
        }
        final String _tmpMediaContentType;
        if (cursor.isNull(mediaContentType)) {
          _tmpMediaContentType = null;
        } else {
          _tmpMediaContentType = cursor.getString(mediaContentType);
        }
        // Boxed for the same reason as dispatchStartedAtEpochMillis. Media size and duration are
        // null whenever their column is NULL.
        final Long _tmpMediaByteSize;
        if (cursor.isNull(mediaByteSize)) {
          _tmpMediaByteSize = null;
        } else {
          _tmpMediaByteSize = cursor.getLong(mediaByteSize);
        }
        final Long _tmpMediaDurationMs;
        if (cursor.isNull(mediaDurationMs)) {
          _tmpMediaDurationMs = null;
        } else {
          _tmpMediaDurationMs = cursor.getLong(mediaDurationMs);
        }
        final int _tmpServerSequence;
        // serverSequence is read as a primitive int and serverSentAt as a primitive long, both
        // without isNull checks.
        _tmpServerSequence = cursor.getInt(serverSequence);
        final long _tmpServerSentAtEpochMillis;
        _tmpServerSentAtEpochMillis = cursor.getLong(serverSentAtEpochMillis);
        final String _tmpTextExtrasJson;
        if (cursor.isNull(textExtrasJson)) {
          _tmpTextExtrasJson = null;
        } else {
          _tmpTextExtrasJson = cursor.getString(textExtrasJson);
        }
        // Passes the 33 values in MessageRecord's constructor order. That order matches the order
        // in which they were read, so each local lines up with the parameter it was named after.
        return new MessageRecord(_tmpAccountId,_tmpLocalId,_tmpConversationId,_tmpConversationTitle,_tmpPeerUserId,_tmpBusinessGroupId,_tmpIsGroup,_tmpSdkConversationId,_tmpTargetType,_tmpTargetOpenImId,_tmpKind,_tmpBody,_tmpPreparedSdkMessageJson,_tmpClientMessageId,_tmpState,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis,_tmpRetryCount,_tmpDispatchAttemptCount,_tmpRetryBudgetRemaining,_tmpDispatchMayHaveSucceeded,_tmpDispatchStartedAtEpochMillis,_tmpErrorCode,_tmpMediaReferenceId,_tmpRemoteMessageId,_tmpDurableMediaPath,_tmpMediaFileName,_tmpMediaContentType,_tmpMediaByteSize,_tmpMediaDurationMs,_tmpServerSequence,_tmpServerSentAtEpochMillis,_tmpTextExtrasJson);
      } else {
        // No matching row gives null, matching case 11.
        return null;
      }
    } finally {
      // Always runs, including when a column read or the constructor throws, so the cursor is
      // never left open by this method.
      cursor.close();
      // Released after the cursor closes. Unlike queryMessageList(), this method owns the release
      // itself.
      this.query.release();
    }
  }

  /**
   * Multi-row MessageRecord mapping that differs from queryMessages() only in its cleanup. It
   * closes the cursor but does not release the query, which finalize() handles for queryType 13.
   * Each row is converted exactly as in queryMessage() and appended in cursor order. No rows gives
   * an empty list.
   */
  private final Object queryMessageList() {
    Cursor cursor = DbUtil.query(this.holder.database, this.query);
    try {
      final int accountId = CursorUtil.columnIndex(cursor, "accountId");
      final int localId = CursorUtil.columnIndex(cursor, "localId");
      final int conversationId = CursorUtil.columnIndex(cursor, "conversationId");
      final int conversationTitle = CursorUtil.columnIndex(cursor, "conversationTitle");
      final int peerUserId = CursorUtil.columnIndex(cursor, "peerUserId");
      final int businessGroupId = CursorUtil.columnIndex(cursor, "businessGroupId");
      final int isGroup = CursorUtil.columnIndex(cursor, "isGroup");
      final int sdkConversationId = CursorUtil.columnIndex(cursor, "sdkConversationId");
      final int targetType = CursorUtil.columnIndex(cursor, "targetType");
      final int targetOpenImId = CursorUtil.columnIndex(cursor, "targetOpenImId");
      final int kind = CursorUtil.columnIndex(cursor, "kind");
      final int body = CursorUtil.columnIndex(cursor, "body");
      final int preparedSdkMessageJson = CursorUtil.columnIndex(cursor, "preparedSdkMessageJson");
      final int clientMessageId = CursorUtil.columnIndex(cursor, "clientMessageId");
      final int state = CursorUtil.columnIndex(cursor, "state");
      final int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
      final int updatedAtEpochMillis = CursorUtil.columnIndex(cursor, "updatedAtEpochMillis");
      final int retryCount = CursorUtil.columnIndex(cursor, "retryCount");
      final int dispatchAttemptCount = CursorUtil.columnIndex(cursor, "dispatchAttemptCount");
      final int retryBudgetRemaining = CursorUtil.columnIndex(cursor, "retryBudgetRemaining");
      final int dispatchMayHaveSucceeded = CursorUtil.columnIndex(cursor, "dispatchMayHaveSucceeded");
      final int dispatchStartedAtEpochMillis = CursorUtil.columnIndex(cursor, "dispatchStartedAtEpochMillis");
      final int errorCode = CursorUtil.columnIndex(cursor, "errorCode");
      final int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
      final int remoteMessageId = CursorUtil.columnIndex(cursor, "remoteMessageId");
      final int durableMediaPath = CursorUtil.columnIndex(cursor, "durableMediaPath");
      final int mediaFileName = CursorUtil.columnIndex(cursor, "mediaFileName");
      final int mediaContentType = CursorUtil.columnIndex(cursor, "mediaContentType");
      final int mediaByteSize = CursorUtil.columnIndex(cursor, "mediaByteSize");
      final int mediaDurationMs = CursorUtil.columnIndex(cursor, "mediaDurationMs");
      final int serverSequence = CursorUtil.columnIndex(cursor, "serverSequence");
      // The column name is serverSentAtMillis, the same mismatch with the variable name as in the
      // single-row method.
      final int serverSentAtEpochMillis = CursorUtil.columnIndex(cursor, "serverSentAtMillis");
      final int textExtrasJson = CursorUtil.columnIndex(cursor, "textExtras");
      // The list is typed ArrayList<Object>, so its elements are MessageRecord only at run time
      // and callers cast accordingly. The row count only presizes it.
      final ArrayList<Object> _result = new ArrayList<Object>(cursor.getCount());
      // Starting from before the first row, each moveToNext() advances one row, and the loop ends
      // when it returns false after the last row.
      while (cursor.moveToNext()) {
        final Object _item;
        final String _tmpAccountId;
        _tmpAccountId = cursor.getString(accountId);
        final String _tmpLocalId;
        _tmpLocalId = cursor.getString(localId);
        final String _tmpConversationId;
        _tmpConversationId = cursor.getString(conversationId);
        final String _tmpConversationTitle;
        if (cursor.isNull(conversationTitle)) {
          _tmpConversationTitle = null;
        } else {
          _tmpConversationTitle = cursor.getString(conversationTitle);
        }
        final String _tmpPeerUserId;
        if (cursor.isNull(peerUserId)) {
          _tmpPeerUserId = null;
        } else {
          _tmpPeerUserId = cursor.getString(peerUserId);
        }
        final String _tmpBusinessGroupId;
        if (cursor.isNull(businessGroupId)) {
          _tmpBusinessGroupId = null;
        } else {
          _tmpBusinessGroupId = cursor.getString(businessGroupId);
        }
        final boolean _tmpIsGroup;
        // Non-zero means true. A stored 0 is the only value that gives false.
        _tmpIsGroup = cursor.getInt(isGroup) != 0;
        final String _tmpSdkConversationId;
        if (cursor.isNull(sdkConversationId)) {
          _tmpSdkConversationId = null;
        } else {
          _tmpSdkConversationId = cursor.getString(sdkConversationId);
        }
        final String _tmpTargetType;
        _tmpTargetType = cursor.getString(targetType);
        final String _tmpTargetOpenImId;
        if (cursor.isNull(targetOpenImId)) {
          _tmpTargetOpenImId = null;
        } else {
          _tmpTargetOpenImId = cursor.getString(targetOpenImId);
        }
        final String _tmpKind;
        _tmpKind = cursor.getString(kind);
        final String _tmpBody;
        if (cursor.isNull(body)) {
          _tmpBody = null;
        } else {
          _tmpBody = cursor.getString(body);
        }
        final String _tmpPreparedSdkMessageJson;
        if (cursor.isNull(preparedSdkMessageJson)) {
          _tmpPreparedSdkMessageJson = null;
        } else {
          _tmpPreparedSdkMessageJson = cursor.getString(preparedSdkMessageJson);
        }
        final String _tmpClientMessageId;
        if (cursor.isNull(clientMessageId)) {
          _tmpClientMessageId = null;
        } else {
          _tmpClientMessageId = cursor.getString(clientMessageId);
        }
        final String _tmpState;
        _tmpState = cursor.getString(state);
        final long _tmpCreatedAtEpochMillis;
        _tmpCreatedAtEpochMillis = cursor.getLong(createdAtEpochMillis);
        final long _tmpUpdatedAtEpochMillis;
        _tmpUpdatedAtEpochMillis = cursor.getLong(updatedAtEpochMillis);
        final int _tmpRetryCount;
        _tmpRetryCount = cursor.getInt(retryCount);
        final int _tmpDispatchAttemptCount;
        _tmpDispatchAttemptCount = cursor.getInt(dispatchAttemptCount);
        final int _tmpRetryBudgetRemaining;
        _tmpRetryBudgetRemaining = cursor.getInt(retryBudgetRemaining);
        final boolean _tmpDispatchMayHaveSucceeded;
        // dispatchMayHaveSucceeded uses the same comparison with 0 as isGroup.
        _tmpDispatchMayHaveSucceeded = cursor.getInt(dispatchMayHaveSucceeded) != 0;
        // A NULL start time becomes null, and a present value is boxed into a Long.
        final Long _tmpDispatchStartedAtEpochMillis;
        if (cursor.isNull(dispatchStartedAtEpochMillis)) {
          _tmpDispatchStartedAtEpochMillis = null;
        } else {
          _tmpDispatchStartedAtEpochMillis = cursor.getLong(dispatchStartedAtEpochMillis);
        }
        final String _tmpErrorCode;
        if (cursor.isNull(errorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = cursor.getString(errorCode);
        }
        final String _tmpMediaReferenceId;
        if (cursor.isNull(mediaReferenceId)) {
          _tmpMediaReferenceId = null;
        } else {
          _tmpMediaReferenceId = cursor.getString(mediaReferenceId);
        }
        final String _tmpRemoteMessageId;
        if (cursor.isNull(remoteMessageId)) {
          _tmpRemoteMessageId = null;
        } else {
          _tmpRemoteMessageId = cursor.getString(remoteMessageId);
        }
        final String _tmpDurableMediaPath;
        if (cursor.isNull(durableMediaPath)) {
          _tmpDurableMediaPath = null;
        } else {
          _tmpDurableMediaPath = cursor.getString(durableMediaPath);
        }
        final String _tmpMediaFileName;
        if (cursor.isNull(mediaFileName)) {
          _tmpMediaFileName = null;
        } else {
          _tmpMediaFileName = cursor.getString(mediaFileName);
        }
        final String _tmpMediaContentType;
        if (cursor.isNull(mediaContentType)) {
          _tmpMediaContentType = null;
        } else {
          _tmpMediaContentType = cursor.getString(mediaContentType);
        }
        final Long _tmpMediaByteSize;
        if (cursor.isNull(mediaByteSize)) {
          _tmpMediaByteSize = null;
        } else {
          _tmpMediaByteSize = cursor.getLong(mediaByteSize);
        }
        final Long _tmpMediaDurationMs;
        if (cursor.isNull(mediaDurationMs)) {
          _tmpMediaDurationMs = null;
        } else {
          _tmpMediaDurationMs = cursor.getLong(mediaDurationMs);
        }
        final int _tmpServerSequence;
        _tmpServerSequence = cursor.getInt(serverSequence);
        final long _tmpServerSentAtEpochMillis;
        _tmpServerSentAtEpochMillis = cursor.getLong(serverSentAtEpochMillis);
        final String _tmpTextExtrasJson;
        if (cursor.isNull(textExtrasJson)) {
          _tmpTextExtrasJson = null;
        } else {
          _tmpTextExtrasJson = cursor.getString(textExtrasJson);
        }
        // A new MessageRecord is built for every row, so no instance is shared between list
        // entries.
        _item = new MessageRecord(_tmpAccountId,_tmpLocalId,_tmpConversationId,_tmpConversationTitle,_tmpPeerUserId,_tmpBusinessGroupId,_tmpIsGroup,_tmpSdkConversationId,_tmpTargetType,_tmpTargetOpenImId,_tmpKind,_tmpBody,_tmpPreparedSdkMessageJson,_tmpClientMessageId,_tmpState,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis,_tmpRetryCount,_tmpDispatchAttemptCount,_tmpRetryBudgetRemaining,_tmpDispatchMayHaveSucceeded,_tmpDispatchStartedAtEpochMillis,_tmpErrorCode,_tmpMediaReferenceId,_tmpRemoteMessageId,_tmpDurableMediaPath,_tmpMediaFileName,_tmpMediaContentType,_tmpMediaByteSize,_tmpMediaDurationMs,_tmpServerSequence,_tmpServerSentAtEpochMillis,_tmpTextExtrasJson);
        // Items are appended in the order the cursor yields them, so any ordering comes from the
        // query.
        _result.add(_item);
      }
      // The returned list is newly created for this call and this object keeps no reference to it.
      return _result;
    } finally {
      // the query itself is released in finalize()
      cursor.close();
    }
  }

  /**
   * Multi-row MessageRecord mapping used by case 12. Each row is converted exactly as in
   * queryMessage() and appended in cursor order, and an empty cursor gives an empty list. Unlike
   * queryMessageList(), its finally block both closes the cursor and releases the query.
   */
  private final Object queryMessages() {
    Cursor cursor = DbUtil.query(this.holder.database, this.query);
    try {
      final int accountId = CursorUtil.columnIndex(cursor, "accountId");
      final int localId = CursorUtil.columnIndex(cursor, "localId");
      final int conversationId = CursorUtil.columnIndex(cursor, "conversationId");
      final int conversationTitle = CursorUtil.columnIndex(cursor, "conversationTitle");
      final int peerUserId = CursorUtil.columnIndex(cursor, "peerUserId");
      final int businessGroupId = CursorUtil.columnIndex(cursor, "businessGroupId");
      final int isGroup = CursorUtil.columnIndex(cursor, "isGroup");
      final int sdkConversationId = CursorUtil.columnIndex(cursor, "sdkConversationId");
      final int targetType = CursorUtil.columnIndex(cursor, "targetType");
      final int targetOpenImId = CursorUtil.columnIndex(cursor, "targetOpenImId");
      final int kind = CursorUtil.columnIndex(cursor, "kind");
      final int body = CursorUtil.columnIndex(cursor, "body");
      final int preparedSdkMessageJson = CursorUtil.columnIndex(cursor, "preparedSdkMessageJson");
      final int clientMessageId = CursorUtil.columnIndex(cursor, "clientMessageId");
      final int state = CursorUtil.columnIndex(cursor, "state");
      final int createdAtEpochMillis = CursorUtil.columnIndex(cursor, "createdAtEpochMillis");
      final int updatedAtEpochMillis = CursorUtil.columnIndex(cursor, "updatedAtEpochMillis");
      final int retryCount = CursorUtil.columnIndex(cursor, "retryCount");
      final int dispatchAttemptCount = CursorUtil.columnIndex(cursor, "dispatchAttemptCount");
      final int retryBudgetRemaining = CursorUtil.columnIndex(cursor, "retryBudgetRemaining");
      final int dispatchMayHaveSucceeded = CursorUtil.columnIndex(cursor, "dispatchMayHaveSucceeded");
      final int dispatchStartedAtEpochMillis = CursorUtil.columnIndex(cursor, "dispatchStartedAtEpochMillis");
      final int errorCode = CursorUtil.columnIndex(cursor, "errorCode");
      final int mediaReferenceId = CursorUtil.columnIndex(cursor, "mediaReferenceId");
      final int remoteMessageId = CursorUtil.columnIndex(cursor, "remoteMessageId");
      final int durableMediaPath = CursorUtil.columnIndex(cursor, "durableMediaPath");
      final int mediaFileName = CursorUtil.columnIndex(cursor, "mediaFileName");
      final int mediaContentType = CursorUtil.columnIndex(cursor, "mediaContentType");
      final int mediaByteSize = CursorUtil.columnIndex(cursor, "mediaByteSize");
      final int mediaDurationMs = CursorUtil.columnIndex(cursor, "mediaDurationMs");
      final int serverSequence = CursorUtil.columnIndex(cursor, "serverSequence");
      // The column name serverSentAtMillis must match the query result, as in the other
      // MessageRecord methods.
      final int serverSentAtEpochMillis = CursorUtil.columnIndex(cursor, "serverSentAtMillis");
      final int textExtrasJson = CursorUtil.columnIndex(cursor, "textExtras");
      // Presized from the row count. The list still ends with one entry per row the loop visits.
      final ArrayList<Object> _result = new ArrayList<Object>(cursor.getCount());
      // The cursor starts before the first row, so this loop reads every row exactly once.
      while (cursor.moveToNext()) {
        final Object _item;
        final String _tmpAccountId;
        _tmpAccountId = cursor.getString(accountId);
        final String _tmpLocalId;
        _tmpLocalId = cursor.getString(localId);
        final String _tmpConversationId;
        _tmpConversationId = cursor.getString(conversationId);
        final String _tmpConversationTitle;
        if (cursor.isNull(conversationTitle)) {
          _tmpConversationTitle = null;
        } else {
          _tmpConversationTitle = cursor.getString(conversationTitle);
        }
        final String _tmpPeerUserId;
        if (cursor.isNull(peerUserId)) {
          _tmpPeerUserId = null;
        } else {
          _tmpPeerUserId = cursor.getString(peerUserId);
        }
        final String _tmpBusinessGroupId;
        if (cursor.isNull(businessGroupId)) {
          _tmpBusinessGroupId = null;
        } else {
          _tmpBusinessGroupId = cursor.getString(businessGroupId);
        }
        final boolean _tmpIsGroup;
        // Integer flag converted to boolean: 0 gives false and anything else gives true.
        _tmpIsGroup = cursor.getInt(isGroup) != 0;
        final String _tmpSdkConversationId;
        if (cursor.isNull(sdkConversationId)) {
          _tmpSdkConversationId = null;
        } else {
          _tmpSdkConversationId = cursor.getString(sdkConversationId);
        }
        final String _tmpTargetType;
        _tmpTargetType = cursor.getString(targetType);
        final String _tmpTargetOpenImId;
        if (cursor.isNull(targetOpenImId)) {
          _tmpTargetOpenImId = null;
        } else {
          _tmpTargetOpenImId = cursor.getString(targetOpenImId);
        }
        final String _tmpKind;
        _tmpKind = cursor.getString(kind);
        final String _tmpBody;
        if (cursor.isNull(body)) {
          _tmpBody = null;
        } else {
          _tmpBody = cursor.getString(body);
        }
        final String _tmpPreparedSdkMessageJson;
        if (cursor.isNull(preparedSdkMessageJson)) {
          _tmpPreparedSdkMessageJson = null;
        } else {
          _tmpPreparedSdkMessageJson = cursor.getString(preparedSdkMessageJson);
        }
        final String _tmpClientMessageId;
        if (cursor.isNull(clientMessageId)) {
          _tmpClientMessageId = null;
        } else {
          _tmpClientMessageId = cursor.getString(clientMessageId);
        }
        final String _tmpState;
        _tmpState = cursor.getString(state);
        final long _tmpCreatedAtEpochMillis;
        _tmpCreatedAtEpochMillis = cursor.getLong(createdAtEpochMillis);
        final long _tmpUpdatedAtEpochMillis;
        _tmpUpdatedAtEpochMillis = cursor.getLong(updatedAtEpochMillis);
        final int _tmpRetryCount;
        _tmpRetryCount = cursor.getInt(retryCount);
        final int _tmpDispatchAttemptCount;
        _tmpDispatchAttemptCount = cursor.getInt(dispatchAttemptCount);
        final int _tmpRetryBudgetRemaining;
        _tmpRetryBudgetRemaining = cursor.getInt(retryBudgetRemaining);
        final boolean _tmpDispatchMayHaveSucceeded;
        // Same rule for dispatchMayHaveSucceeded, so a stored 1 becomes true.
        _tmpDispatchMayHaveSucceeded = cursor.getInt(dispatchMayHaveSucceeded) != 0;
        final Long _tmpDispatchStartedAtEpochMillis;
        if (cursor.isNull(dispatchStartedAtEpochMillis)) {
          _tmpDispatchStartedAtEpochMillis = null;
        } else {
          _tmpDispatchStartedAtEpochMillis = cursor.getLong(dispatchStartedAtEpochMillis);
        }
        final String _tmpErrorCode;
        if (cursor.isNull(errorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = cursor.getString(errorCode);
        }
        final String _tmpMediaReferenceId;
        if (cursor.isNull(mediaReferenceId)) {
          _tmpMediaReferenceId = null;
        } else {
          _tmpMediaReferenceId = cursor.getString(mediaReferenceId);
        }
        final String _tmpRemoteMessageId;
        if (cursor.isNull(remoteMessageId)) {
          _tmpRemoteMessageId = null;
        } else {
          _tmpRemoteMessageId = cursor.getString(remoteMessageId);
        }
        final String _tmpDurableMediaPath;
        if (cursor.isNull(durableMediaPath)) {
          _tmpDurableMediaPath = null;
        } else {
          _tmpDurableMediaPath = cursor.getString(durableMediaPath);
        }
        final String _tmpMediaFileName;
        if (cursor.isNull(mediaFileName)) {
          _tmpMediaFileName = null;
        } else {
          _tmpMediaFileName = cursor.getString(mediaFileName);
        }
        final String _tmpMediaContentType;
        if (cursor.isNull(mediaContentType)) {
          _tmpMediaContentType = null;
        } else {
          _tmpMediaContentType = cursor.getString(mediaContentType);
        }
        // Boxed so a NULL size becomes null, while a stored 2048 becomes Long 2048.
        final Long _tmpMediaByteSize;
        if (cursor.isNull(mediaByteSize)) {
          _tmpMediaByteSize = null;
        } else {
          _tmpMediaByteSize = cursor.getLong(mediaByteSize);
        }
        final Long _tmpMediaDurationMs;
        if (cursor.isNull(mediaDurationMs)) {
          _tmpMediaDurationMs = null;
        } else {
          _tmpMediaDurationMs = cursor.getLong(mediaDurationMs);
        }
        final int _tmpServerSequence;
        _tmpServerSequence = cursor.getInt(serverSequence);
        final long _tmpServerSentAtEpochMillis;
        _tmpServerSentAtEpochMillis = cursor.getLong(serverSentAtEpochMillis);
        final String _tmpTextExtrasJson;
        if (cursor.isNull(textExtrasJson)) {
          _tmpTextExtrasJson = null;
        } else {
          _tmpTextExtrasJson = cursor.getString(textExtrasJson);
        }
        // The argument order is the same as in queryMessage() and queryMessageList(). A change to
        // MessageRecord's constructor has to be made in all four mapping sites.
        _item = new MessageRecord(_tmpAccountId,_tmpLocalId,_tmpConversationId,_tmpConversationTitle,_tmpPeerUserId,_tmpBusinessGroupId,_tmpIsGroup,_tmpSdkConversationId,_tmpTargetType,_tmpTargetOpenImId,_tmpKind,_tmpBody,_tmpPreparedSdkMessageJson,_tmpClientMessageId,_tmpState,_tmpCreatedAtEpochMillis,_tmpUpdatedAtEpochMillis,_tmpRetryCount,_tmpDispatchAttemptCount,_tmpRetryBudgetRemaining,_tmpDispatchMayHaveSucceeded,_tmpDispatchStartedAtEpochMillis,_tmpErrorCode,_tmpMediaReferenceId,_tmpRemoteMessageId,_tmpDurableMediaPath,_tmpMediaFileName,_tmpMediaContentType,_tmpMediaByteSize,_tmpMediaDurationMs,_tmpServerSequence,_tmpServerSentAtEpochMillis,_tmpTextExtrasJson);
        _result.add(_item);
      }
      // Returns a fresh list even when no rows matched, so case 12 never yields null.
      return _result;
    } finally {
      // Runs on success and on failure, before the query is released.
      cursor.close();
      // Releases the query here, so a type-12 instance needs nothing further from finalize().
      this.query.release();
    }
  }

  /**
   * Stores the three values without checking them. queryType is not validated, so any int is
   * accepted, and values outside 0 to 18 take the default MediaVariant branch when call() runs.
   */
  public QueryCallable(final MessageStore holder, final SqlQuery query, final int queryType) {
    this.holder = holder;
    this.query = query;
    this.queryType = queryType;
  }
}
