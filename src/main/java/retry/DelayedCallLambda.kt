package retry

import app.email.AppUtils
import app.messaging2.ApiError
import app.messaging3.DeviceRegistrationTask
import kotlinx.coroutines.delay

suspend fun delayedCallLambda(
        sdkMessage: DeviceRegistrationTask,
        millisDelay: Long,
        successCallback: Listener?,
        errorCallback: ErrorCallback?
    ) {
        // Waits millisDelay * 1000 ms, so 3 waits 3000 ms; zero or negative sends at once.
        if (millisDelay > 0) {
            delay(millisDelay * 1000)
        }

        val result = AppUtils.getInstance()
            .sendRequest(sdkMessage)
        val error = result.exceptionOrNull()
        // A missing exception means success; null callbacks are skipped.
        if (error == null) {
            successCallback?.onSuccess(result.getOrThrow())
        } else {
            errorCallback?.onError(error as ApiError)
        }
    }
