package app.data.dao;

import M0.H_2;
import M0.J_2;
import M0.z_2;

import android.database.Cursor;

import app.analytics.CustomEvent;
import app.analytics.DeviceData;
import app.analytics.EventType;
import app.analytics.RegistrationEvent;
import app.analytics.SessionEvent;
import app.tracking.EventSource;

import com.belmefen.sdk.internal.database.SdkDatabase;

import i5.v0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** Runs one of several DAO operations, selected by {@code type}. */
public final class DatabaseTask implements Callable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * type selects the operation in call(); target and argument must be the classes that operation
     * casts them to, or call() throws ClassCastException.
     */
    public DatabaseTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Operations: 0, 1 and 4 insert a List; 2, 3 and 5 read rows; 6 inserts one DeviceData;
        // any other type runs the clearSessions statement with a String.
        Object argument = this.argument;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                SessionStore sessionStore = (SessionStore) target;
                z_2 database = sessionStore.database;
                // o() is reached only if the insert returns normally, while f() runs on every
                // exit, including a throwing insert.
                database.c();
                try {
                    // An empty list is passed through unchanged; the shown code does not check for
                    // it.
                    sessionStore.insertList.g((List) argument);
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.f();
                }
            }
            case 1: {
                AttributionStore attributionStore = (AttributionStore) target;
                z_2 database = attributionStore.database;
                database.c();
                try {
                    attributionStore.insertList.g((List) argument);
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.f();
                }
            }
            case 2: {
                SessionStore sessionStore = (SessionStore) target;
                SdkDatabase database = sessionStore.database;
                H_2 query = (H_2) argument;
                // The cursor is closed and the query released in finally, so both happen even if a
                // row fails to convert.
                Cursor cursor = v0_2.Y(database, query);
                List list;
                try {
                    // Column indices are looked up by name once, before the loop, so column order
                    // in the query does not matter.
                    int idIndex = android.support.v4.media.session.a_2.N(cursor, "id");
                    int dateIndex = android.support.v4.media.session.a_2.N(cursor, "date");
                    int userIdIndex = android.support.v4.media.session.a_2.N(cursor, "user_id");
                    // getCount() only sizes the list up front; an empty result yields an empty
                    // list, never null.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = l1.f_2.h(cursor.getBlob(idIndex));
                        long timestamp = cursor.getLong(dateIndex);
                        // The stored long is taken as milliseconds since the epoch, e.g. 1000
                        // becomes one second past 1970-01-01T00:00:00Z.
                        Date date = new Date(timestamp);
                        // user_id is nullable; SQL NULL becomes a Java null rather than an empty
                        // string.
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        list.add(new RegistrationEvent(id, date, userId));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
            case 3: {
                SdkDatabase database = ((AttributionStore) target).database;
                H_2 query = (H_2) argument;
                Cursor cursor = v0_2.Y(database, query);
                try {
                    int idIndex = android.support.v4.media.session.a_2.N(cursor, "id");
                    int dateIndex = android.support.v4.media.session.a_2.N(cursor, "date");
                    int nameIndex = android.support.v4.media.session.a_2.N(cursor, "name");
                    int sourceIndex = android.support.v4.media.session.a_2.N(cursor, "source");
                    int varsIndex = android.support.v4.media.session.a_2.N(cursor, "vars");
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = l1.f_2.h(cursor.getBlob(idIndex));
                        long timestamp = cursor.getLong(dateIndex);
                        String name = cursor.getString(nameIndex);
                        EventSource source;
                        // A NULL source column gives a null EventSource; only a non-null value
                        // goes through the name switch.
                        if (cursor.isNull(sourceIndex)) {
                            source = null;
                        } else {
                            String sourceName = cursor.getString(sourceIndex);
                            // Stored names must match EventSource constant names exactly; any
                            // other text throws IllegalArgumentException, which aborts the whole
                            // read.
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
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                            .concat(sourceName));
                            }
                        }
                        // vars is nullable and passed on as null when the column is NULL.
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
                z_2 database = messageStore.database;
                database.c();
                try {
                    messageStore.insertList.g((List) argument);
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.f();
                }
            }
            case 5: {
                SdkDatabase database = ((MessageStore) target).database;
                H_2 query = (H_2) argument;
                Cursor cursor = v0_2.Y(database, query);
                try {
                    int idIndex = android.support.v4.media.session.a_2.N(cursor, "id");
                    int dateIndex = android.support.v4.media.session.a_2.N(cursor, "date");
                    int codeIndex = android.support.v4.media.session.a_2.N(cursor, "code");
                    int sessionHashIndex = android.support.v4.media.session.a_2.N(cursor, "session_hash");
                    int notificationIdIndex = android.support.v4.media.session.a_2.N(cursor, "notification_id");
                    int notificationActionIndex = android.support.v4.media.session.a_2.N(cursor, "notification_action");
                    int messageIdIndex = android.support.v4.media.session.a_2.N(cursor, "message_id");
                    int valueIndex = android.support.v4.media.session.a_2.N(cursor, "value");
                    List list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = l1.f_2.h(cursor.getBlob(idIndex));
                        long timestamp = cursor.getLong(dateIndex);
                        // code is read without a NULL check, so it must be non-null for the String
                        // switch below.
                        String code = cursor.getString(codeIndex);
                        EventType eventType;
                        // Only these six names are accepted; any other code throws
                        // IllegalArgumentException and no list is returned.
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
                        // value is boxed so that a NULL column stays null and is not confused with
                        // 0.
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
                z_2 database = sdkDao.database;
                database.c();
                try {
                    sdkDao.insertAction.h((DeviceData) argument);
                    database.o();
                    return Unit.INSTANCE;
                } finally {
                    database.f();
                }
            }
            default: {
                SdkDao sdkDao = (SdkDao) target;
                J_2 clearSessions = sdkDao.clearSessions;
                z_2 database = sdkDao.database;
                // The statement is taken from clearSessions before binding and is handed back
                // through d() in the outer finally.
                Q0.g_2 statement = clearSessions.a();
                String value = (String) argument;
                // A null argument and a non-null one use different binding calls on parameter 1.
                if (value == null) {
                    statement.U(1);
                } else {
                    statement.j(1, value);
                }
                Unit unit;
                try {
                    // f() runs before clearSessions.d(statement), so the statement is returned
                    // only after the inner block ends, whether or not m() throws.
                    database.c();
                    try {
                        statement.m();
                        database.o();
                        unit = Unit.INSTANCE;
                    } finally {
                        database.f();
                    }
                } finally {
                    clearSessions.d(statement);
                }
                return unit;
            }
        }
    }
}
