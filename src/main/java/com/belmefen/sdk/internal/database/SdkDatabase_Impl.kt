/*
 * Room database implementation for the device, session_events, custom_events and
 * registration_events tables. createOpenHelper connects an open callback to the configured SQLite
 * helper factory. Table clearing and invalidation tracking cover those four tables. Each store
 * getter creates its store once, lazily, using a volatile field and a lock on the database, so
 * concurrent callers share one instance.
 */
package com.belmefen.sdk.internal.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.content.Context
import app.data.dao.AttributionStore
import app.data.dao.MessageStore
import app.data.dao.SdkDao
import app.data.dao.SessionStore
import generated.SdkDatabaseMigration
import generated.SdkDatabaseOpenDelegate
import java.util.Collections

public class SdkDatabase_Impl : SdkDatabase() {
  /**
   * Each cached store stays null until its getter first runs. Volatile makes a store set inside
   * the synchronized block visible to the unlocked fast path.
   */
  @Volatile
  @JvmField
  public var _sessionEventDao: MessageStore? = null

  @Volatile
  @JvmField
  public var _registrationEventDao: SessionStore? = null

  @Volatile
  @JvmField
  public var _deviceDao: SdkDao? = null

  @Volatile
  @JvmField
  public var _customEventDao: AttributionStore? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares these schema hashes with the ones recorded in an existing database
    // file when it opens.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, SdkDatabaseOpenDelegate(this), "166e214b12e56cb832d6b9141a812305", "9bcf64615197a0c6bb985793c36838f7")
    val context: Context = config.context
    // The database file name comes from config.name. A null name gives an in-memory database.
    val _helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_helperConfig)
  }

  /** Called by the open delegate when the database opens. */
  public fun initInvalidationTracker(db: androidx.sqlite.db.SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  /**
   * Rows are deleted one table at a time in the listed order. The tables themselves remain.
   */
  public override fun clearAllTables() {
    val _db = super.openHelper.writableDatabase
    for (table in listOf("device", "session_events", "custom_events", "registration_events")) {
      _db.execSQL("DELETE FROM `$table`")
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables or views, so the tracker watches
    // exactly the four named tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap,
        _viewTables, "device", "session_events", "custom_events", "registration_events")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each store class maps to an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(SdkDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SessionStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(AttributionStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(MessageStore::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration spec is required, so the map passed to getAutoMigrations is never read.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    // Exactly one auto-migration is returned, built by SdkDatabaseMigration.
    _autoMigrations.add(SdkDatabaseMigration(1, 2, 7))
    return _autoMigrations
  }

  public override fun sessionEventDao(): MessageStore {
    // Second null check under the lock: if threads A and B both find null here, A creates the
    // store, and B, once inside the lock, sees it and returns A's instance.
    _sessionEventDao?.let { return it }
    synchronized(this) {
      if (_sessionEventDao == null) {
        _sessionEventDao = MessageStore(this)
      }
      return _sessionEventDao!!
    }
  }

  public override fun registrationEventDao(): SessionStore {
    // Same create-once pattern as sessionEventDao.
    _registrationEventDao?.let { return it }
    synchronized(this) {
      if (_registrationEventDao == null) {
        _registrationEventDao = SessionStore(this)
      }
      return _registrationEventDao!!
    }
  }

  public override fun deviceDao(): SdkDao {
    // Same create-once pattern as sessionEventDao.
    _deviceDao?.let { return it }
    synchronized(this) {
      if (_deviceDao == null) {
        _deviceDao = SdkDao(this)
      }
      return _deviceDao!!
    }
  }

  public override fun customEventDao(): AttributionStore {
    // Same create-once pattern as sessionEventDao.
    _customEventDao?.let { return it }
    synchronized(this) {
      if (_customEventDao == null) {
        _customEventDao = AttributionStore(this)
      }
      return _customEventDao!!
    }
  }
}
