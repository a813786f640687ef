package app.marigold.inapp

import app.analytics.DeviceData
import app.email.AppUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class DeviceRepository {

    val initialized = AtomicBoolean(false)

    /**
     * Stores [deviceId] in the device table unless it is already there.
     * Skipped while the app key is empty.
     */
    suspend fun ensureDeviceRegistered(deviceId: String) {

        // Registration waits until an app key is set. The cast throws if the key holds a value
        // that is not a String.
        if ((AppUtils.getInstance().appKey.value as String).isEmpty()) {
            return
        }

        val dao = AppUtils.getInstance().repository.sdkDao()
        // A device row is inserted only when none matches, so repeated calls do not duplicate it.
        val device = dao.queryDeviceLike(deviceId)

        if (device == null) {
            val devData = DeviceData(-1, deviceId, null)

            dao.insertDevice(devData)
        }
    }

    /**
     * False for both a missing and an empty stored id.
     */
    suspend fun hasDeviceId() = getDeviceId().isNullOrEmpty().not()

    companion object {
        @JvmField
        val instance = AtomicReference(DeviceRepository())

        suspend fun storeDeviceId(deviceId: String) {
            // Each accessor creates and stores an SdkController when none exists yet.
            val sdkController = SdkController.instance ?: SdkController().also {
                SdkController.instance = it
            }
            val database = sdkController.repository.sdkDao()
            database.insertAction(deviceId)
        }

        suspend fun getDeviceId(): String? {
            val sdkController = SdkController.instance ?: SdkController().also {
                SdkController.instance = it
            }
            val database = sdkController.repository.sdkDao()
            return database.queryDeviceId()
        }

        suspend fun getDeviceToken(): String? {
            val sdkController = SdkController.instance ?: SdkController().also {
                SdkController.instance = it
            }
            val database = sdkController.repository.sdkDao()

            return database.queryToken()
        }
    }

}
