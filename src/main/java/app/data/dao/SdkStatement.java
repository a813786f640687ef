/*
 * Provides Room's shared, reusable statements that empty the event and device tables or update a
 * device column, with the SQL fixed by kind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The shared statements of the stores, chosen by kind. */
public final class SdkStatement extends SharedSQLiteStatement {
    private final int kind;

    public SdkStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 11: return "DELETE FROM registration_events";
            case 12: return "DELETE FROM custom_events";
            case 13: return "DELETE FROM session_events";
            case 14: return "DELETE FROM device";
            // The new value binds to placeholder 1; with no WHERE clause every device row is
            // updated.
            case 15: return "UPDATE device SET token = ?";
            default: return "UPDATE device SET notifications_enabled = ?";
        }
    }
}
