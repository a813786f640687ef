/*
 * Closes a tracking session. If a start time is recorded, it saves a session-end event whose value
 * is the session length in whole seconds, then clears the session, device and app ids.
 * launchTrackingTasks starts two AppOpenTrackingLambda jobs on the same scope, with codes 1 and 2.
 */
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

    suspend fun endSession() {
        val lastTime = repository.sessionStart.get()
        val sessionId = repository.sessionId
        val appId = repository.appId
        val deviceId = repository.deviceId

        if (lastTime != null) {
            val now = Date()
            // The value is the elapsed time in milliseconds divided by 1000 as integers, so a
            // session that started 125,900 ms ago gives 125.
            val event = SessionEvent(
                code = EventType.SESSION_END,
                notificationId = deviceId.get(),
                notificationAction = appId.get(),
                sessionHash = sessionId.get(),
                value = (now.getTime() - lastTime.getTime()) / 1000L
            )

            // The save runs in its own coroutine, so endSession does not wait for it; the event
            // already holds the id values read before they are cleared below.
            scope.launch(CoroutineName("save_events")) { repository.processEvent(event) }
        }

        // The ids are cleared even when no start time was recorded.
        sessionId.set(null)
        deviceId.set(null)
        appId.set(null)
    }

    suspend fun launchTrackingTasks() {
        scope.launch { AppOpenTrackingLambda(1, repository).invoke() }

        scope.launch { AppOpenTrackingLambda(2, repository).invoke() }
    }
}
