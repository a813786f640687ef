package app.renrovo

import android.util.Log
import app.config.AppConfig

internal class ActionCallback(
    private val kind: Int,
    private val action: () -> Unit,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kind 2 returns the action without running it.
        2 -> action
        // Logs the payment screen's back navigation before running it.
        13 -> {
            // The log line is written only when debug logging is on.
            if (AppConfig.debugLog) Log.d("AppLog_WebPaymentScreen", "onGoBack")
            action()
        }
        else -> action()
    }
}
