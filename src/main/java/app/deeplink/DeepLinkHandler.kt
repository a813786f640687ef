/*
 * Pulls a deep link out of an incoming Intent and stores it in the shared session state; a null
 * intent, an empty link or a failed read leaves the state unchanged.
 */
package app.deeplink

import android.content.Intent
import android.util.Log
import app.config.AppConfig
import app.home.SessionRefresher
import rpc.model.DeepLinkParams

class DeepLinkHandler(private val intent: Intent?, private val paramsState: SessionRefresher) {

    fun handle() {
        if (intent != null) {
            val deepLinkParams: DeepLinkParams = try {
                val data = intent.data
                // The data URI wins; otherwise the extras _u, deep_link and url are tried in that
                // order and the first non-null one is used.
                val deeplinkValue =
                    data?.toString() ?: intent.extras?.getString("_u")
                    ?: intent.extras?.getString("deep_link") ?: intent.extras?.getString("url")
                DeepLinkParams(deeplinkValue, intent.data?.query)
            } catch (e: Exception) {
                val message = "Log:: $e"
                if (AppConfig.isLoggingEnabled) {
                    Log.d("AppLog_prepareDeepLinkingParams exception", message)
                }
                val sharingUrl = ""
                DeepLinkParams(sharingUrl, sharingUrl)
            }
            if (deepLinkParams.deeplink?.isNotEmpty() == true) {
                val state = paramsState.state
                // Retries until the state is replaced with the updated copy.
                do {
                    // Each pass rebuilds the copy from the value just read, so only
                    // deepLinkingParams differs from the current state.
                    val value = state.value
                } while (!state.compareAndSet(value, value.copy(deepLinkingParams = deepLinkParams)))
            }
        }
    }
}
