package retry

import app.messaging2.ApiError

/** Receives the error of a failed SDK request. */
interface ErrorCallback {
    fun onError(error: ApiError)
}
