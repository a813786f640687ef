/*
 * Inserts rows into one of four Room tables, fixed by kind at construction: kind selects both the
 * INSERT statement createQuery returns and how bind fills its placeholders from an entity. Room
 * takes the SQL from createQuery and then calls bind for each entity inserted, so the two switches
 * must cover the same kinds with matching column order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.analytics.CustomEvent;
import app.analytics.DeviceData;
import app.analytics.RegistrationEvent;
import app.analytics.SessionEvent;

/** Inserts rows of one table: kind 0 registration_events, 1 custom_events, 2 session_events, 7 device. */
public final class InsertionAdapter extends EntityInsertionAdapter<Object> {
    public final Object store;
    /**
     * Any value other than 0, 1 or 2 falls to the device table, so kind 7 and any unknown kind
     * insert device rows.
     */
    private final int kind;

    public InsertionAdapter(Object store, RoomDatabase database, int kind) {
        super(database);
        this.store = store;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            // OR REPLACE: a row clashing with an existing key replaces it instead of failing the
            // insert.
            case 0: return "INSERT OR REPLACE INTO `registration_events` (`id`,`date`,`user_id`) VALUES (?,?,?)";
            case 1: return "INSERT OR REPLACE INTO `custom_events` (`id`,`date`,`name`,`source`,`vars`) VALUES (?,?,?,?,?)";
            case 2: return "INSERT OR REPLACE INTO `session_events` (`id`,`date`,`code`,`session_hash`,`notification_id`,`notification_action`,`message_id`,`value`) VALUES (?,?,?,?,?,?,?,?)";
            default: return "INSERT OR REPLACE INTO `device` (`device_id`,`token`,`notifications_enabled`) VALUES (?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Placeholders count from 1 in createQuery's column order; the entity must be the class
        // this kind casts to, else the cast throws.
        switch (kind) {
            case 0: {
                RegistrationEvent event = (RegistrationEvent) entity;
                // The UUID id goes in as a blob of its bytes.
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(event.getId()));
                // Stored as epoch milliseconds.
                statement.bindLong(2, event.getDate().getTime());
                bindString(statement, 3, event.getUserId());
                break;
            }
            case 1: {
                CustomEvent event = (CustomEvent) entity;
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(event.getId()));
                statement.bindLong(2, event.getDate());
                statement.bindString(3, event.getName());
                // The source enum is stored by its name, SQL NULL when absent.
                bindString(statement, 4, event.getSource() == null ? null : event.getSource().name());
                bindString(statement, 5, event.getEventVars());
                break;
            }
            case 2: {
                SessionEvent event = (SessionEvent) entity;
                statement.bindBlob(1, UUIDUtil.convertUUIDToByte(event.getId()));
                statement.bindLong(2, event.getDate());
                statement.bindString(3, event.getCode().name());
                bindString(statement, 4, event.getSessionHash());
                bindString(statement, 5, event.getNotificationId());
                bindString(statement, 6, event.getNotificationAction());
                bindString(statement, 7, event.getMessageId());
                // The value is boxed and may be null; unboxing it for bindLong would throw, so
                // null is bound explicitly.
                if (event.getValue() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, event.getValue());
                }
                break;
            }
            default: {
                DeviceData device = (DeviceData) entity;
                statement.bindString(1, device.getDevice_id());
                bindString(statement, 2, device.getToken());
                statement.bindLong(3, device.getNotificationsEnabled());
            }
        }
    }

    /**
     * Binds SQL NULL for a null string, since bindString does not accept null.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
