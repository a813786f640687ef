package com.belmefen.sdk.internal.database

import H5.q_2
import M0.G_2
import M0.k_2
import M0.t_2
import Q0.d_2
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
   * Volatile, so the unlocked fast-path read in the getter sees a fully constructed instance.
   */
  @Volatile
  @JvmField
  public var _sessionEventDao: SdkDao? = null

  @Volatile
  @JvmField
  public var _registrationEventDao: MessageStore? = null

  @Volatile
  @JvmField
  public var _deviceDao: AttributionStore? = null

  @Volatile
  @JvmField
  public var _customEventDao: SessionStore? = null

  public override fun e(config: k_2): d_2 {
    val _openCallback: G_2 = G_2(config, SdkDatabaseOpenDelegate(this), "166e214b12e56cb832d6b9141a812305", "9bcf64615197a0c6bb985793c36838f7")
    val context: Context = config.a
    val _helperConfig: q_2 = q_2(context, config.b, _openCallback, false)
    return config.c.c(_helperConfig)
  }

  public override fun d(): t_2 {
    // Both maps are empty because there are no shadow tables or views. The four table names
    // follow.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return t_2(this, _shadowTablesMap,
        _viewTables, "device", "session_events", "custom_events", "registration_events")
  }

  public override fun j(): Map<Class<*>, List<Class<*>>> {
    // Each store class is mapped to an empty converter list.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(SdkDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SessionStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(AttributionStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(MessageStore::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun i(): Set<*> {
    // Empty, because no auto-migration spec classes are registered.
    val _autoMigrationSpecsSet: HashSet<Class<*>> =
        HashSet<Class<*>>()
    return _autoMigrationSpecsSet
  }

  public override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: ArrayList<SdkDatabaseMigration> = ArrayList<SdkDatabaseMigration>()
    // This is the only migration, from version 1 to 2.
    _autoMigrations.add(SdkDatabaseMigration(1, 2, 7))
    return _autoMigrations
  }

  public override fun getSessionEventDao(): SdkDao {
    // Double-checked lazy init: the fast path skips the lock, and the recheck under the lock keeps
    // it to one instance per database.
    _sessionEventDao?.let { return it }
    synchronized(this) {
      if (_sessionEventDao == null) {
        _sessionEventDao = SdkDao(this)
      }
      return _sessionEventDao!!
    }
  }

  public override fun getRegistrationEventDao(): MessageStore {
    _registrationEventDao?.let { return it }
    synchronized(this) {
      if (_registrationEventDao == null) {
        _registrationEventDao = MessageStore(this)
      }
      return _registrationEventDao!!
    }
  }

  public override fun getDeviceDao(): AttributionStore {
    _deviceDao?.let { return it }
    synchronized(this) {
      if (_deviceDao == null) {
        _deviceDao = AttributionStore(this)
      }
      return _deviceDao!!
    }
  }

  public override fun getCustomEventDao(): SessionStore {
    _customEventDao?.let { return it }
    synchronized(this) {
      if (_customEventDao == null) {
        _customEventDao = SessionStore(this)
      }
      return _customEventDao!!
    }
  }
}
