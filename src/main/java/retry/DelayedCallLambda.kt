/*
 * sends a device registration request through the SdkController instance, after an optional wait,
 * and hands the result to one of two optional callbacks. launchRequest runs delayedCallLambda in a
 * coroutine named by the caller on the given scope. It passes a delay of -1, so the request goes
 * out at once.
 */
package retry

import app.messaging2.ApiError
import app.messaging3.DeviceRegistrationTask
import app.marigold.inapp.SdkController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedCallLambda(
        sdkMessage: DeviceRegistrationTask,
        millisDelay: Long,
        successCallback: Listener?,
        errorCallback: ErrorCallback?
    ) {
        // zero or negative values, such as launchRequest's -1, skip the wait.
        if (millisDelay > 0) {
            delay(millisDelay * 1000)
        }

        val result = SdkController.getInstance()
            .sendRequest(sdkMessage)
        val error = result.exceptionOrNull()
        // a null exception means the call succeeded, so getOrThrow below returns the value instead
        // of throwing.
        if (error == null) {
            successCallback?.onSuccess(result.getOrThrow())
        } else {
            errorCallback?.onError(error as ApiError)
        }
    }

/** Sends [request] on [scope] in a coroutine named [coroutineName]; the callbacks get the result. */
fun launchRequest(
    scope: kotlinx.coroutines.CoroutineScope, coroutineName: String, request: DeviceRegistrationTask,
    completed: Listener? = null, onRequestFailedListener: ErrorCallback?
) {
    scope.launch(kotlinx.coroutines.CoroutineName(coroutineName)) {
        delayedCallLambda(request, -1L, completed, onRequestFailedListener)
    }
}
