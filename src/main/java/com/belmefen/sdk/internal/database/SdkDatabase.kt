package com.belmefen.sdk.internal.database

import M0.z_2
import app.data.dao.AttributionStore
import app.data.dao.MessageStore
import app.data.dao.SdkDao
import app.data.dao.SessionStore

/**
 * The getter names do not match their return types. The types decide which store comes back.
 */
abstract class SdkDatabase : z_2() {

  abstract fun getDeviceDao(): AttributionStore
  abstract fun getSessionEventDao(): SdkDao
  abstract fun getCustomEventDao(): SessionStore
  abstract fun getRegistrationEventDao(): MessageStore
}
