/*
 * Handles app-open tracking and notification-tap collection, choosing one of three suspend tasks
 * by `kind` and sharing one `SessionTracker` across them. Kind 0 starts a new session and sends an
 * app-open event built from the tracker's current state. The other kinds make sure the
 * `SdkController` singleton exists, then collect one of its lifecycle hook's tap flows into a
 * `NotificationCollector`.
 */
package app.marigold.inapp

import android.util.Log
import app.analytics.EventType
import app.analytics.SessionEvent
import java.util.Date
import java.util.UUID

class AppOpenTrackingLambda(
    private val kind: Int,
    private val sessionManager: SessionTracker,
) {
    /**
     * Any kind other than 0 or 1 falls to the action-tapped flow, so 2 and 7 behave the same.
     */
    suspend fun invoke() = when (kind) {
        0 -> trackAppOpen()
        1 -> collectTappedFlow()
        else -> collectActionTappedFlow()
    }

    private suspend fun trackAppOpen() {
        val sessionId = UUID.randomUUID().toString()
        // The new id and start time are stored before the event is built, so `sessionHash` read
        // below is the id just generated.
        sessionManager.sessionId.set(sessionId)
        sessionManager.sessionStart.set(Date())
        val code = EventType.APP_OPEN
        val notificationId = sessionManager.notificationId.get()
        // The tracker's stored message id is sent as the event's notification action, while the
        // event's own `messageId` stays null.
        val notificationAction = sessionManager.messageId.get()
        val sessionHash = sessionManager.sessionId.get()
        sessionManager.processEvent(
            SessionEvent(
                code = code,
                notificationId = notificationId,
                notificationAction = notificationAction,
                messageId = null,
                sessionHash = sessionHash,
            )
        )
    }

    private suspend fun collectTappedFlow() {
        // The controller singleton is created lazily here when nothing has set it yet.
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val hook = SdkController.instance!!.lifecycleHook
        val flow = hook?.tappedFlow
        // A missing hook and a missing flow both end here, logging and returning without
        // collecting.
        if (flow == null) {
            Log.d("Marigold", "Tapped Flow is null")
            return
        }
        // `collect` suspends for as long as the flow keeps emitting, handing each tap to the
        // collector in mode 0 (mode 1 for the action flow below).
        flow.collect(NotificationCollector(sessionManager, 0))
    }

    private suspend fun collectActionTappedFlow() {
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val hook = SdkController.instance!!.lifecycleHook
        val flow = hook?.actionTappedFlow
        if (flow == null) {
            Log.d("Marigold", "Action Tapped Flow is null")
            return
        }
        flow.collect(NotificationCollector(sessionManager, 1))
    }
}
