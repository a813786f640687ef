/*
 * Reads and writes the device record (its id and push token) through the DAO of the shared
 * SdkController, running each database call on Dispatchers.IO so callers can suspend from the main
 * thread. Most accessors reuse SdkController.instance, or create and publish one when it is null.
 * ensureDeviceRegistered goes through getInstance instead and returns early while the app key is
 * empty. One shared repository lives in the companion's AtomicReference, and
 * SessionLifecycleObserver reads its initialized flag to decide whether a device update is still
 * needed.
 */
package app.marigold.inapp

import app.analytics.DeviceData
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

class DeviceRepository {

    /**
     * Starts false; while it stays false, SessionLifecycleObserver.onStart launches the
     * update_device request.
     */
    val initialized = AtomicBoolean(false)

    /**
     * Stores [deviceId] in the device table unless it is already there.
     * Skipped while the app key is empty.
     */
    suspend fun ensureDeviceRegistered(deviceId: String) {

        // With an empty key, nothing is queried or written.
        if ((SdkController.getInstance().appKey.value as String).isEmpty()) {
            return
        }

        val dao = SdkController.getInstance().sdkDao()
        // Any non-null row counts as already registered, so a second call with the same id inserts
        // nothing.
        val device = withContext(Dispatchers.IO) { dao.queryDeviceLike(deviceId) }

        if (device == null) {
            val devData = DeviceData(-1, deviceId, null)

            withContext(Dispatchers.IO) { dao.insertDevice(devData) }
        }
    }

    /**
     * True only for a non-null, non-empty id, and each call costs one database read.
     */
    suspend fun hasDeviceId() = getDeviceId().isNullOrEmpty().not()

    /** 1 when the app may post notifications, else 0. */
    val notificationsAllowed: Int
        get() = SdkController.getInstance().context
            ?.let { if (NotificationManagerCompat.from(it).areNotificationsEnabled()) 1 else 0 } ?: 0

    /**
     * Stores the device's push token.
     */
    suspend fun storeDeviceToken(deviceToken: String?) {
            // Creates and publishes a controller when none exists yet, so the call works before
            // anything else has set one up.
            val sdkController = SdkController.instance ?: SdkController().also {
                SdkController.instance = it
            }
            val database = sdkController.sdkDao()
            // A null token is passed straight to insertAction.
            withContext(Dispatchers.IO) { database.insertAction(deviceToken) }
    }

    suspend fun getDeviceId(): String? {
            val sdkController = SdkController.instance ?: SdkController().also {
                SdkController.instance = it
            }
            val database = sdkController.sdkDao()
            return withContext(Dispatchers.IO) { database.queryDeviceId() }
    }

    suspend fun getDeviceToken(): String? {
            val sdkController = SdkController.instance ?: SdkController().also {
                SdkController.instance = it
            }
            val database = sdkController.sdkDao()

            return withContext(Dispatchers.IO) { database.queryToken() }
    }

    companion object {
        /**
         * JvmField exposes instance to Java callers as a plain static field rather than through a
         * getter.
         */
        @JvmField
        val instance = AtomicReference(DeviceRepository())
    }

}
