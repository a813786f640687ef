/*
 * Runs one device-table read chosen by the type number, on the calling thread, and maps the first
 * result row to a value. Types 0 and 1 return the first column as a String, type 2 returns it as
 * an int, and any other type builds a DeviceData from named columns. Every branch closes the
 * cursor and releases the query in a finally block, so each instance can be called only once.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.analytics.DeviceData;

import com.belmefen.sdk.internal.database.SdkDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;

import java.util.concurrent.Callable;

public final class SettingsQuery implements Callable {
    /**
     * 0 and 1 behave alike (a nullable String), 2 gives an int, and any other value gives a
     * DeviceData or null.
     */
    public final int type;
    public final SdkDao dao;
    public final RoomSQLiteQuery query;

    public SettingsQuery(final SdkDao dao, final RoomSQLiteQuery query, final int type) {
        this.type = type;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                SdkDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Gives null both when there is no row and when the first column is NULL. Any
                    // later rows are ignored.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    // Returns the query to Room's pool. The query field must not be reused
                    // afterwards.
                    query.release();
                }
            }
            case 1: {
                SdkDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 2: {
                SdkDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // An empty result gives 0, boxed to Integer, which the SdkDao caller then
                    // unboxes.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            default: {
                SdkDatabase database = this.dao.database;
                RoomSQLiteQuery query = this.query;
                final Cursor cursor = DBUtil.query(database, query, false, null);
                Object result = null;
                try {
                    // These lookups throw if the columns are absent, so this branch needs a query
                    // such as SELECT * that returns all three.
                    final int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    final int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
                    final int notificationsEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notifications_enabled");
                    // Only the first row becomes a result. With no rows, result stays null.
                    if (cursor.moveToFirst()) {
                        // device_id is read without a NULL check, unlike token.
                        final String deviceId = cursor.getString(deviceIdIndex);
                        String token;
                        if (cursor.isNull(tokenIndex)) {
                            token = null;
                        } else {
                            token = cursor.getString(tokenIndex);
                        }
                        final int notificationsEnabled = cursor.getInt(notificationsEnabledIndex);
                        // The constructor takes notificationsEnabled first, then deviceId, then
                        // token.
                        result = new DeviceData(notificationsEnabled, deviceId, token);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }
    }
}
