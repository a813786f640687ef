/*
 * Runs one database operation per call(), chosen by the type number, against a store object and an
 * argument, all fixed at construction. Types 0, 1, 4 and 6 write inside a transaction that commits
 * only if the insert returns normally. Types 2, 3 and 5 run a RoomSQLiteQuery and map each row to
 * an event object. Every other type, including the 7 that SdkDao sends, binds a string to the
 * SdkDao clearSessions statement and runs it. Each read closes its cursor and releases its query
 * in a finally block, so a task holding a query can run only once.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import app.analytics.CustomEvent;
import app.analytics.DeviceData;
import app.analytics.EventType;
import app.analytics.RegistrationEvent;
import app.analytics.SessionEvent;
import app.tracking.EventSource;

import com.belmefen.sdk.internal.database.SdkDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** Runs one of several DAO operations, selected by {@code type}. */
public final class DatabaseTask implements Callable {
    /**
     * Selects the branch in call(). 0 to 6 each have a case, and any other value runs the default
     * branch.
     */
    public final int type;
    /**
     * The store whose database and adapter are used. Its runtime class must match the type
     * (SessionStore for 0 and 2, AttributionStore for 1 and 3, MessageStore for 4 and 5, SdkDao
     * for 6 and up), or the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * A List for inserts, a RoomSQLiteQuery for reads, a DeviceData for type 6, or a String
     * (possibly null) for the default branch.
     */
    public final Object argument;

    public DatabaseTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Copied to locals once, so each branch casts the same references.
        Object argument = this.argument;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                SessionStore sessionStore = (SessionStore) target;
                RoomDatabase database = sessionStore.database;
                // The transaction opens before the try block, so endTransaction in finally always
                // pairs with it. setTransactionSuccessful is skipped when insert throws, and the
                // batch is then rolled back as a whole.
                database.beginTransaction();
                try {
                    sessionStore.insertList.insert((List) argument);
                    database.setTransactionSuccessful();
                    // Writes return kotlin's Unit so that every branch returns an Object.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                AttributionStore attributionStore = (AttributionStore) target;
                RoomDatabase database = attributionStore.database;
                database.beginTransaction();
                try {
                    attributionStore.insertList.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 2: {
                SessionStore sessionStore = (SessionStore) target;
                SdkDatabase database = sessionStore.database;
                RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                // false makes the cursor be read directly rather than copied into memory first,
                // and null means no cancellation signal.
                Cursor cursor = DBUtil.query(database, query, false, null);
                List list;
                try {
                    // Throws IllegalArgumentException if the query's result lacks the column, so
                    // the query must select id, date and user_id.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    // Sized to the row count. An empty result gives an empty list, not null.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The id column is stored as a blob and turned back into a UUID.
                        UUID id = UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex));
                        long timestamp = cursor.getLong(dateIndex);
                        // The stored long is taken as epoch milliseconds, so 0 maps to the start
                        // of 1970 UTC.
                        Date date = new Date(timestamp);
                        // user_id is nullable. A SQL NULL gives a null userId rather than a null
                        // string read.
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        list.add(new RegistrationEvent(id, date, userId));
                    }
                } finally {
                    cursor.close();
                    // Releasing returns the query to Room's pool, so the task's argument must not
                    // be used again after this.
                    query.release();
                }
                return list;
            }
            case 3: {
                SdkDatabase database = ((AttributionStore) target).database;
                RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int varsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vars");
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Unlike type 2, the timestamp is passed to CustomEvent as the raw long,
                        // not wrapped in a Date.
                        UUID id = UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex));
                        long timestamp = cursor.getLong(dateIndex);
                        String name = cursor.getString(nameIndex);
                        EventSource source;
                        // A NULL source column gives a null source. Any non-null value must match
                        // one of the listed names exactly.
                        if (cursor.isNull(sourceIndex)) {
                            source = null;
                        } else {
                            String sourceName = cursor.getString(sourceIndex);
                            switch (sourceName) {
                                case "SOURCE_AMPLITUDE":
                                    source = EventSource.SOURCE_AMPLITUDE;
                                    break;
                                case "SOURCE_LOCALYTICS":
                                    source = EventSource.SOURCE_LOCALYTICS;
                                    break;
                                case "SOURCE_ADOBE":
                                    source = EventSource.SOURCE_ADOBE;
                                    break;
                                case "SOURCE_TAPLYTICS":
                                    source = EventSource.SOURCE_TAPLYTICS;
                                    break;
                                case "SOURCE_GA":
                                    source = EventSource.SOURCE_GA;
                                    break;
                                case "SOURCE_MIXPANEL":
                                    source = EventSource.SOURCE_MIXPANEL;
                                    break;
                                case "SOURCE_FLURRY":
                                    source = EventSource.SOURCE_FLURRY;
                                    break;
                                case "SOURCE_ST_MOBILE":
                                    source = EventSource.SOURCE_ST_MOBILE;
                                    break;
                                // An unknown or differently cased name throws here, which aborts
                                // the whole read. The finally block still closes the cursor and
                                // releases the query.
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                            .concat(sourceName));
                            }
                        }
                        // vars is optional and read as null when the column is NULL.
                        String vars = cursor.isNull(varsIndex) ? null : cursor.getString(varsIndex);
                        list.add(new CustomEvent(id, timestamp, name, source, vars));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 4: {
                MessageStore messageStore = (MessageStore) target;
                RoomDatabase database = messageStore.database;
                database.beginTransaction();
                try {
                    messageStore.insertList.insert((List) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 5: {
                SdkDatabase database = ((MessageStore) target).database;
                RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int sessionHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_hash");
                    int notificationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_id");
                    int notificationActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification_action");
                    int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = UUIDUtil.convertByteToUUID(cursor.getBlob(idIndex));
                        long timestamp = cursor.getLong(dateIndex);
                        // code is read without a null check, and a switch on a null String throws
                        // NullPointerException, so the column must hold a value.
                        String code = cursor.getString(codeIndex);
                        EventType eventType;
                        // Maps the stored name to the constant of the same name, so "APP_OPEN"
                        // becomes EventType.APP_OPEN. Any other text throws.
                        switch (code) {
                            case "MESSAGE_IN_APP_NOTIFICATION_VIEW":
                                eventType = EventType.MESSAGE_IN_APP_NOTIFICATION_VIEW;
                                break;
                            case "MESSAGE_STREAM_VIEW":
                                eventType = EventType.MESSAGE_STREAM_VIEW;
                                break;
                            case "MESSAGE_DETAIL_VIEW":
                                eventType = EventType.MESSAGE_DETAIL_VIEW;
                                break;
                            case "MESSAGE_IN_APP_TAP":
                                eventType = EventType.MESSAGE_IN_APP_TAP;
                                break;
                            case "APP_OPEN":
                                eventType = EventType.APP_OPEN;
                                break;
                            case "SESSION_END":
                                eventType = EventType.SESSION_END;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                        .concat(code));
                        }
                        String sessionHash = cursor.isNull(sessionHashIndex) ? null : cursor.getString(sessionHashIndex);
                        String notificationId = cursor.isNull(notificationIdIndex) ? null : cursor.getString(notificationIdIndex);
                        String notificationAction = cursor.isNull(notificationActionIndex) ? null : cursor.getString(notificationActionIndex);
                        String messageId = cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex);
                        // Boxed, so a NULL value stays null instead of being read as 0.
                        Long value = cursor.isNull(valueIndex) ? null : Long.valueOf(cursor.getLong(valueIndex));
                        list.add(new SessionEvent(id, timestamp, eventType, sessionHash, notificationId, notificationAction, messageId, value));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 6: {
                SdkDao sdkDao = (SdkDao) target;
                RoomDatabase database = sdkDao.database;
                database.beginTransaction();
                try {
                    // Inserts a single DeviceData row, not a list like the other write branches.
                    sdkDao.insertAction.insert((DeviceData) argument);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            // Reached for every type above 6. SdkDao.insertAction passes 7 with its token string.
            default: {
                SdkDao sdkDao = (SdkDao) target;
                SharedSQLiteStatement clearSessions = sdkDao.clearSessions;
                RoomDatabase database = sdkDao.database;
                // Acquired before the outer try, so the release in its finally runs only for a
                // statement that was actually obtained.
                androidx.sqlite.db.SupportSQLiteStatement statement = clearSessions.acquire();
                String value = (String) argument;
                // A null argument is bound as SQL NULL, because bindString does not accept null.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                Unit unit;
                try {
                    // f() runs before clearSessions.release(statement), so the statement is returned
                    // only after the inner block ends, whether or not m() throws.
                    database.beginTransaction();
                    try {
                        // The count of affected rows is dropped, and the caller only gets Unit.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Hands the statement back so that later calls can reuse the compiled SQL.
                    clearSessions.release(statement);
                }
                return unit;
            }
        }
    }
}
