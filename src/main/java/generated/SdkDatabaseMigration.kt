package generated

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Auto-migration 1 to 2: creates the tables that version 1 lacks. */
class SdkDatabaseMigration(startVersion: Int, endVersion: Int, val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        SdkDatabaseOpenDelegate.CREATE_TABLES.forEach { db.execSQL(it) }
    }
}
