package webview

import android.util.Log
import app.marigold.inapp.SdkController
import retry.Listener

/**
 * Only makes sure the controller singleton exists, then logs the refresh.
 */
object TokenRefreshListener : Listener {
    override suspend fun onSuccess(result: Any?) {
        // Make sure the SDK controller exists before logging
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }

        Log.d("Bluefinch", "FCM Token Refreshed")
    }

}
