/*
 * Room open-helper delegate for schema version 2. It creates the four tables in CREATE_TABLES
 * together with Room's master table and its identity hash, and drops those four tables on a
 * destructive rebuild. When the database is opened, it starts the invalidation tracker.
 * SdkDatabaseMigration runs the same CREATE_TABLES, so any edit here also changes that migration.
 */
package generated

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belmefen.sdk.internal.database.SdkDatabase_Impl

/**
 * Schema version 2 of st_sdk_db. The columns are the ones the cursor readers in
 * app.data.dao read.
 */
class SdkDatabaseOpenDelegate(private val database: RoomDatabase) : RoomOpenHelper.Delegate(2) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        CREATE_TABLES.forEach { db.execSQL(it) }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id together with INSERT OR REPLACE keeps a single row holding the hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '166e214b12e56cb832d6b9141a812305')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // room_master_table is not in this list, so it survives a drop.
        for (table in listOf("device", "session_events", "custom_events", "registration_events")) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    /**
     * The cast requires the database to be SdkDatabase_Impl; any other RoomDatabase throws
     * ClassCastException on open.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        (database as SdkDatabase_Impl).initInvalidationTracker(db)
    }

    /**
     * Validation always reports success, so existing tables are never checked against these
     * definitions.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)

    companion object {
        // IF NOT EXISTS lets these statements run on a database that already has some of the
        // tables, as the migration does.
        val CREATE_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `device` (`device_id` TEXT NOT NULL, `token` TEXT, `notifications_enabled` INTEGER NOT NULL, PRIMARY KEY(`device_id`))",
            "CREATE TABLE IF NOT EXISTS `session_events` (`id` BLOB NOT NULL, `date` INTEGER NOT NULL, `code` TEXT NOT NULL, `session_hash` TEXT, `notification_id` TEXT, `notification_action` TEXT, `message_id` TEXT, `value` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `custom_events` (`id` BLOB NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `source` TEXT, `vars` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `registration_events` (`id` BLOB NOT NULL, `date` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`id`))"
        )
    }
}
