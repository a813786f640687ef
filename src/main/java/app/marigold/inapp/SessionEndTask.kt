package app.marigold.inapp

import app.analytics.EventType
import app.analytics.SessionEvent
import java.util.Date
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionEndTask(
    private val repository: SessionTracker,
    private val scope: CoroutineScope) {

    /**
     * SESSION_END is emitted only when a start time is recorded. The ids are cleared in either
     * case.
     */
    suspend fun endSession() {
        val lastTime = repository.sessionStart.get() as Date?
        val sessionId = repository.sessionId
        val appId = repository.appId
        val deviceId = repository.deviceId

        if (lastTime != null) {
            val now = Date()
            // Duration is whole seconds, truncated: a session of 90,500 ms gives 90.
            val event = SessionEvent(
                eventType = EventType.SESSION_END,
                deviceId = deviceId.get() as String?,
                appId = appId.get() as String?,
                sessionId = sessionId.get() as String?,
                duration = (now.getTime() - lastTime.getTime()) / 1000L
            )

            scope.launch(CoroutineName("save_events"), block = InAppMessageLambda(repository, event, null, 3))
        }

        // The event already holds the id values, so clearing them here does not affect it.
        sessionId.set(null)
        deviceId.set(null)
        appId.set(null)
    }

    /**
     * Both tasks run concurrently. This returns without waiting for either one.
     */
    suspend fun launchTrackingTasks() {
        scope.launch(block = AppOpenTrackingLambda(repository, null, 1))

        scope.launch(block = AppOpenTrackingLambda(repository, null, 2))
    }
}
