/*
 * Binds one int as the only parameter of the SdkDao clearMessages statement and runs it as an
 * update or delete inside a transaction when call() is invoked.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetIntTask implements Callable {
    public final SdkDao dao;
    public final int value;

    public SetIntTask(final SdkDao dao, final int value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public final Object call() {
        final SdkDao dao = this.dao;
        final SharedSQLiteStatement clearMessages = dao.clearMessages;
        final RoomDatabase database = dao.database;
        // Acquired before the try block so that the outer finally always gives it back, even when
        // the transaction throws.
        final androidx.sqlite.db.SupportSQLiteStatement statement = clearMessages.acquire();
        // The int is widened to long for binding, so 5 binds as 5L.
        statement.bindLong(1, this.value);
        Unit unit;
        try {
            database.beginTransaction();
            try {
                // Commits only if execution returns normally. Otherwise endTransaction rolls the
                // change back.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            clearMessages.release(statement);
        }
        return unit;
    }
}
