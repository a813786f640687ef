package app.messaging3

import app.marigold.inapp.DeviceRepository
import app.marigold.inapp.DeviceInfoCollector
import app.marigold.inapp.DeviceRegistrar
import app.marigold.inapp.SdkController
import app.messaging2.ApiError
import client.CallWrapper
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import messaging.net.HttpStatusException
import org.json.JSONObject
import retry.backoffRetryLambda

/**
 * Base for tasks that call the messaging API on behalf of the current device.
 *
 * Handles device registration/sync and wraps task execution
 * to produce a Result instead of crashing the app.
 */
abstract class DeviceRegistrationTask {

    var retries: Int = 500
    val startTime = System.nanoTime()

    /**
     * Subclasses implement this with their specific logic.
     * Called by [runSafely].
     */
    abstract suspend fun execute(): Any?

    suspend fun fetchToken(): DeviceRepository {
        val vm: DeviceRepository = DeviceRepository.instance.get()

        // Already initialized: return the cached data without any network call.
        if (vm.initialized.get()) return vm

        val data = handleResult(vm)
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val controller = SdkController.instance!!
        // The push-token request runs in the background and is not awaited, so the caller gets the
        // device data before it finishes.
        controller.ioScope.launch(CoroutineName("get_token")) {
            backoffRetryLambda(PushRequestTask(0), TokenReceiver, null)
        }

        return data
    }

    /**
     * Uses the stored device when there is one, otherwise registers a new device.
     */
    suspend fun handleResult(vm: DeviceRepository): DeviceRepository {
        // Not yet registered: create a new device. Registered: fetch the stored one.
        if (!vm.hasDeviceId()) {
            return syncDevice(vm)
        }
        // The flag is set only after the fetch succeeds, so a failed fetch leaves it false.
        val result = registerDevice(vm)
        vm.initialized.set(true)
        return result
    }

    /**
     * Returns the ID of the current device, registering the device first when needed.
     */
    suspend fun getDeviceId(): String {
        return fetchToken().getDeviceId() ?: throw ApiError(-1, "Device ID is null")
    }

    suspend fun readDeviceId(vm: DeviceRepository): String {
        return vm.getDeviceId() ?: throw ApiError(-1, "Device ID is null")
    }

    // Runs execute() in a runCatching and maps every failure to an ApiError
    suspend fun runSafely(): Result<Any?> {
        return runCatching {
            val engine = SdkController.getInstance().engine
            if (engine == null) {
                throw IllegalStateException(
                    "startEngine() must be called first. " +
                            "Make sure you're calling startEngine() from your Application's onCreate method."
                )
            }
            execute()
        }.onFailure { e ->
            return Result.failure(when (e) {
                is ApiError -> e
                is HttpStatusException -> ApiError(e.statusCode, e.message ?: "")
                else -> ApiError(e)
            })
        }
    }

    suspend fun registerDevice(vm: DeviceRepository): DeviceRepository {
        return try {
            val api = CallWrapper.getApiClient().messagingApi
            val deviceId = readDeviceId(vm)
            val response = api.fetchDevice(deviceId)
            DeviceRegistrar.REGISTER.buildDevice(vm, response)
        } catch (e: Throwable) {
            // A 404 for the stored ID falls back to a new registration. Every other error
            // propagates.
            if (e is HttpStatusException && e.statusCode == 404) {
                syncDevice(vm)
            } else {
                throw e
            }
        }
    }

    /**
     * Registers the device with the API and stores the returned device data.
     */
    suspend fun syncDevice(vm: DeviceRepository): DeviceRepository {
        val api = CallWrapper.getApiClient().messagingApi
        val device = DeviceInfoCollector().addGeoIpTracking()

        val response = api.registerDevice(device.deviceJson())

        // Cache the returned device data for later calls
        DeviceRegistrar.REGISTER.buildDevice(vm, response)
        // Set only after the response is stored, so a failed registration leaves the flag false
        // and the next call tries again.
        vm.initialized.set(true)

        return vm
    }

    suspend fun sendPayload(json: JSONObject) {
        val api = CallWrapper.getApiClient().messagingApi
        api.updateDevice(getDeviceId(), json)
    }

    fun getDeviceRepository(): DeviceRepository = DeviceRepository.instance.get()

    /** Hands the FCM token that PushRequestTask(0) returns to the "update_token" request. */
    private object TokenReceiver : retry.Listener {
        override suspend fun onSuccess(result: Any?) {
            app.messaging2.TokenUpdater.setToken(result as String)
        }
    }

    companion object {
        var CALL_WRAPPER: CallWrapper? = null
    }
}
