package app.analytics

import app.tracking.PixelSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app's event log: each event goes out as an analytics pixel, in the background. */
object Analytics {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Sends the event; a null value is sent as "". */
    fun logEvent(event: Map<String, String?>) {
        val params: Map<String, Any> = event.mapValues { it.value ?: "" }
        scope.launch { PixelSender(params).send() }
    }

    fun track(event: Map<String, String?>) = logEvent(event)

    /** Set once the 3-D Secure SDK has been initialised in this process. */
    var isThreeDsInitialized = false
}
