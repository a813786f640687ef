package com.belmefen.sdk.internal.database

import androidx.room.RoomDatabase
import app.data.dao.AttributionStore
import app.data.dao.MessageStore
import app.data.dao.SdkDao
import app.data.dao.SessionStore

/**
 * Each getter returns the store of the table it is named after.
 */
abstract class SdkDatabase : RoomDatabase() {

  abstract fun deviceDao(): SdkDao
  abstract fun sessionEventDao(): MessageStore
  abstract fun customEventDao(): AttributionStore
  abstract fun registrationEventDao(): SessionStore
}
