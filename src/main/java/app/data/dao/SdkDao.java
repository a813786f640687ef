/*
 * Gives access to the device table and a few statements. Reads build a RoomSQLiteQuery, bind any
 * parameter, and run it at once on the calling thread through SettingsQuery, which closes the
 * cursor and releases the query. Writes run a DatabaseTask directly on the calling thread.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import app.analytics.DeviceData;

import com.belmefen.sdk.internal.database.SdkDatabase;

public final class SdkDao {
    /**
     * Used by DatabaseTask type 6 to insert a DeviceData row.
     */
    public final InsertionAdapter insertAction;
    public final SdkStatement clearEvents;
    public final SdkStatement clearSessions;
    public final SdkStatement clearMessages;
    public final SdkDatabase database;

    public SdkDao(final SdkDatabase database) {
        this.database = database;
        this.insertAction = new InsertionAdapter(this, database, 7);
        this.clearEvents = new SdkStatement(database, 14);
        // DatabaseTask's default branch binds a string to this statement, and SetIntTask binds an
        // int to clearMessages.
        this.clearSessions = new SdkStatement(database, 15);
        this.clearMessages = new SdkStatement(database, 16);
    }

    /**
     * deviceId is used as a LIKE pattern, so % and _ in it act as wildcards. Returns null when no
     * row matches, and only the first match otherwise.
     */
    public DeviceData queryDeviceLike(final String deviceId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE device_id LIKE ?", 1);
        query.bindString(1, deviceId);
        return (DeviceData) new SettingsQuery(this, query, 3).call();
    }

    public String queryDeviceId() {
        // Returns null when the table is empty or device_id is NULL.
        return (String) new SettingsQuery(this, RoomSQLiteQuery.acquire("SELECT device_id FROM device LIMIT 1", 0), 0).call();
    }

    public String queryToken() {
        return (String) new SettingsQuery(this, RoomSQLiteQuery.acquire("SELECT token FROM device LIMIT 1", 0), 1).call();
    }

    public int queryNotificationsEnabled() {
        // Returns 0 when the table has no rows, because SettingsQuery type 2 falls back to 0.
        return (Integer) new SettingsQuery(this, RoomSQLiteQuery.acquire("SELECT notifications_enabled FROM device LIMIT 1", 0), 2).call();
    }

    public void insertDevice(final DeviceData device) {
        new DatabaseTask(6, this, device).call();
    }

    /** Stores the push token of the device row. */
    public void insertAction(final String token) {
        // Type 7 has no case of its own in DatabaseTask, so this runs the default branch, which
        // binds token (or NULL) to the clearSessions statement.
        new DatabaseTask(7, this, token).call();
    }
}
