package retry

import app.marigold.inapp.SdkController
import app.messaging2.ApiError
import app.messaging3.DeviceRegistrationTask

// retry while the call fails, waiting a randomized, growing delay between attempts;
// give up once 120 seconds have passed since the task started
suspend fun backoffRetryLambda(
        sdkMessage: DeviceRegistrationTask,
        successCallback: Listener?,
        errorCallback: ErrorCallback?
    ) {
        var result =
            SdkController.getInstance().sendRequest(sdkMessage)
        suspend fun deliver(result: Result<Any?>){
            if (result.isSuccess) {
                successCallback?.onSuccess(result.getOrThrow())
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                errorCallback?.onError(error as ApiError)
            }
        }

        // returns -1 once the retry window has expired, otherwise a randomized timeout in ms
        fun nextRetryTimeout(): Long {
            // Elapsed nanoseconds become milliseconds; past 120000 ms the retry window is over.
            if ((System.nanoTime() - sdkMessage.startTime) / 1000000 > 120000L) {
                return -1L
            }
            val random = Math.random()
            val interval = sdkMessage.retries.toDouble()
            val spread = 0.5 * interval
            val min = interval - spread
            // Uniform in [0.5i, 1.5i + 1): with i = 2000, from 1000 to just under 3001.
            val timeout = ((interval + spread - min + 1) * random + min).toInt()
            // Each call grows the interval by 1.5; from 40000 on it is pinned at 60000, e.g. 30000
            // → 45000 → 60000.
            sdkMessage.retries = if (interval >= 40000.0) 60000 else (interval * 1.5).toInt()
            return timeout.toLong()
        }

        // Each attempt is delivered, so errorCallback fires once per failed attempt.
        deliver(result)
        var delay = nextRetryTimeout()
        // The loop ends on success or once the window expires.
        while (delay != -1L) {
            if (result.isFailure) {
                kotlinx.coroutines.delay(delay)
            }
            if (result.isFailure) {
                result =
                    SdkController.getInstance().sendRequest(sdkMessage)
                deliver(result)
                // we'll try this again after {delay}
                delay = nextRetryTimeout();
            } else {
                return;
            }
        }
    }
