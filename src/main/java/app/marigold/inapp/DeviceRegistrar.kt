/*
 * Registration callback whose behavior depends on kind: errors are logged except for kinds 0 and
 * 2, and success triggers registerDevice except for kind 1. registerDevice reads the repository's
 * device id and logs it. saveDevices writes a list through the session event DAO on the IO
 * dispatcher. buildDevice copies a device id and token from a JSON response into a
 * DeviceRepository.
 */
package app.marigold.inapp

import android.util.Log
import app.data.dao.DatabaseTask
import app.messaging2.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import retry.ErrorCallback
import retry.Listener

class DeviceRegistrar(val kind: Int) : ErrorCallback, Listener {

    override fun onError(error: ApiError) {
        when (kind) {
            0, 2 -> {
            }

            else -> SdkController.getInstance().logger.logError(
                "Marigold",
                "Marigold Registration Error " + error.message
            )
        }
    }

    override suspend fun onSuccess(result: Any?) {
        when (kind) {

            // Only kind 1 skips registration; kinds 0, 2, 3 and 4 all call registerDevice on
            // success.
            1 -> {}

            else -> registerDevice()
        }
    }
    suspend fun registerDevice() {
        val logger = SdkController.getInstance().logger
        val deviceId = DeviceRepository.instance.get().getDeviceId()
        Log.d("Marigold", "Device Registered with Marigold: $deviceId")
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun logWarning(tag: String, message: String): Int {
        return Log.w(tag, message)
    }

    companion object {
        val REGISTER: DeviceRegistrar = DeviceRegistrar(0)
        val NOOP_DEBUG: DeviceRegistrar = DeviceRegistrar(1)
        val NOOP_SUCCESS: DeviceRegistrar = DeviceRegistrar(2)
        val NOOP_THIRD: DeviceRegistrar = DeviceRegistrar(3)
        val NOOP_FOURTH: DeviceRegistrar = DeviceRegistrar(4)

        suspend fun saveDevices(devices: List<*>) {
            // Creates the controller on first use, so the non-null assertion below does not fail
            // for a missing instance.
            if (SdkController.instance == null) {
                SdkController.instance = SdkController()
            }
            val dao = SdkController.instance!!.database.value.sessionEventDao()
            // Runs the DAO work on the IO dispatcher so the caller's context is not blocked; the
            // call suspends until the task finishes.
            withContext(Dispatchers.IO) { DatabaseTask(4, dao, devices).call() }
        }
    }

    /**
     * Applies the id and token of the "device" object in the JSON to the repository.
     *
     * @param device     device repository to update
     * @param jsonObject JSON object holding a "device" object
     * @return the given repository
     */
    suspend fun buildDevice(device: DeviceRepository, jsonObject: JSONObject): DeviceRepository {
        try {
            val deviceObj = jsonObject.getJSONObject("device")
            if (deviceObj.has("id")) {
                val deviceId = deviceObj.getString("id")
                device.ensureDeviceRegistered(deviceId)
            }
            if (deviceObj.has("token")) {
                // An explicit JSON null passes Kotlin null to storeDeviceToken rather than the
                // text getString would produce for it.
                val deviceToken = if (deviceObj.isNull("token")) {
                    null
                } else {
                    deviceObj.getString("token")
                }
                device.storeDeviceToken(deviceToken)
            }
        } catch (e: JSONException) {
            SdkController.getInstance().logger.logError(
                "Marigold",
                "Failed to build device from JSON: $e"
            )
        }
        return device
    }
}
