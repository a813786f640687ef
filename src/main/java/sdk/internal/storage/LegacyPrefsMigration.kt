/*
 * Moves data from legacy shared preferences into the SDK database, then wipes the preferences. It
 * looks up a device row matching the new device id and, if none is found, inserts one built from
 * the old token and notification settings. It then parses the stored CSV event strings into
 * session and custom events and hands each non-empty group to its DAO. Finally it clears the
 * preferences and returns the result of commit().
 */
package sdk.internal.storage

import android.content.SharedPreferences
import android.os.CancellationSignal
import app.analytics.DeviceData
import app.common.IndexedLambda
import app.data.dao.DaoCallable
import app.data.dao.QueryCallable
import app.util2.AppUtils2
import app.util2.AppUtils3
import com.belmefen.sdk.internal.database.SdkDatabase
import java.text.ParseException
import l1.f_2
import M0.D_2
import M0.H_2
import M0.j

object LegacyPrefsMigration {
    suspend fun migrateLegacyPrefs(
        legacyPrefs: SharedPreferences,
        db: DatabaseHolder,
        newDeviceId: String,
    ): Boolean {
        val oldToken = legacyPrefs.getString("CARNIVAL_KEY_TOKEN", null)
        val oldSettings = legacyPrefs.getInt("com.carnival.sdk.PREFS_KEY_NOTIFICATION_SETTINGS", -1)
        val deviceDao = db.db.deviceDao()
        // The new device id is bound to the single placeholder; under LIKE, any % or _ in it acts
        // as a wildcard.
        val query = H_2.t(1, "SELECT * FROM device WHERE device_id LIKE ?")
        query.j(1, newDeviceId)
        val oldDeviceId = f_2.p(deviceDao.database, CancellationSignal(), QueryCallable(deviceDao, query, 3))
        if (oldDeviceId == null) {
            // No stored device yet: persist one built from the legacy token and settings
            D_2.a(deviceDao.database, IndexedLambda(14, deviceDao, DeviceData(oldSettings, newDeviceId, oldToken)))
        }
        if (legacyPrefs == null) {
            return legacyPrefs.edit().clear().commit()
        }
        // With no stored CSV event set, the preferences are cleared and no events are migrated.
        val events = legacyPrefs.getStringSet("com.sailthru.mobile.sdk.CSV_EVENTS_SET", null) ?: return legacyPrefs.edit().clear().commit()
        val sessionEvents = ArrayList<Any?>()
        val customEvents = ArrayList<Any?>()
        for (eventString in events) {
            try {
                // Branch order matters: a string containing both words counts as a session event,
                // and one with neither is dropped.
                if (eventString.contains("session")) {
                    sessionEvents.add(AppUtils2.parseSessionEvent(eventString))
                } else if (eventString.contains("custom")) {
                    customEvents.add(AppUtils3.parseCustomCsv(eventString))
                }
            } catch (_: ParseException) {
                // entries that cannot be parsed are skipped
            }
        }
        if (sessionEvents.isNotEmpty()) {
            // The cast assumes database is a Lazy; reading value creates the database on first
            // use.
            val dao = (db.db.database as Lazy<SdkDatabase>).value.sessionEventDao()
            f_2.q(dao.database, DaoCallable(4, dao, sessionEvents))
        }
        if (customEvents.isNotEmpty()) {
            val dao = (db.db.database as Lazy<SdkDatabase>).value.customEventDao()
            f_2.q(dao.database, DaoCallable(1, dao, customEvents))
        }
        // Clearing also runs when every entry failed to parse or was dropped.
        return legacyPrefs.edit().clear().commit()
    }
}
