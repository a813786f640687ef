/*
 * Builds the device section of a JSON payload by adding entries into one shared JSONObject. Each
 * add method returns the collector for chaining, and deviceJson wraps the result under a device
 * key. addGeoIpTracking runs addDeviceInfo, which in turn runs addToken, so one call fills every
 * field.
 */
package app.marigold.inapp

import android.os.Build
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class DeviceInfoCollector {
    private val store: DeviceRepository = DeviceRepository.instance.get()
    private val data: JSONObject = JSONObject()

    // Wraps the data collected so far under the "device" key.
    fun deviceJson(): JSONObject {
        val json = JSONObject()
        json.put("device", data)
        return json
    }

    suspend fun addGeoIpTracking(): DeviceInfoCollector {
        addDeviceInfo()
        // Stores the inverse of the SDK's enabled flag.
        data.put("disabled_geoip_tracking", !SdkController.getInstance().enabled)
        return this
    }

    suspend fun addDeviceInfo(): DeviceInfoCollector {
        data.put("locale", Locale.getDefault().toString())
                .put("time_zone", TimeZone.getDefault().id)
                .put("hardware_name", Build.MODEL)
                .put("hardware_version", Build.HARDWARE)
                .put("os_name", "Android")
                .put("os_version", Build.VERSION.RELEASE)
                .put("sdk_version", "21.0.0")
                .put("platform", "Android")
                .put("push_platform", "gcm-android")
                .put("badge", 0)

        // This is null when the SDK has no context, and then app_version is stored as an empty
        // string.
        val packageInfo = SdkController.getInstance().context?.let { it.packageManager.getPackageInfo(it.packageName, 0) }
        data.put("app_version", packageInfo?.versionName ?: "")
                .put("api_version", "7")

        addToken()
        data.put(
                "notifications_allowed",
                store.notificationsAllowed
        )

        return this
    }

    suspend fun addToken(): DeviceInfoCollector {
        val token: String? = store.getDeviceToken()
        // With org.json, a null token removes the token key instead of storing null.
        data.put("token", token)
        return this
    }

    companion object
}
