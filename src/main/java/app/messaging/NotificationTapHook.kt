/*
 * Turns a tapped notification intent into a tracking emission and a sent PendingIntent, matching
 * the action button by category and title in the SDK's notification config.
 */
package app.messaging

import android.content.Intent
import android.os.Bundle
import app.marigold.inapp.PendingIntentFactory
import app.marigold.inapp.SdkController
import app.messaging2.NotificationPayload
import app.util3.AppHelpers
import interaction.ActionInfo
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Receives notification taps (NotificationActivity on API 31+, NotificationTappedReceiver below)
 * and hands them to the session tracking through [tappedFlow] / [actionTappedFlow] before opening
 * the target PendingIntentFactory builds from the payload.
 */
class NotificationTapHook {
    /**
     * tryEmit with 16 extra buffer slots never suspends; with no collector the value is dropped,
     * and with a full buffer it is not emitted.
     */
    val tappedFlow = MutableSharedFlow<Pair<Any?, Bundle>>(extraBufferCapacity = 16)
    val actionTappedFlow = MutableSharedFlow<Triple<Any?, Bundle, Any?>>(extraBufferCapacity = 16)

    fun handleIntent(intent: Intent) {
        val extras = intent.extras ?: Bundle()
        val controller = SdkController.getInstance()
        // Without an SDK context nothing is tracked or opened.
        val context = controller.context ?: return
        val config = controller.getOrCreateNotificationConfig()
        val payload = NotificationPayload(extras)
        val category = extras.getString("category")
        val title = intent.getStringExtra("action_title")
        val action = config.categories[category]?.actions?.find { it.title.toString() == title }
        // A tap counts as an action tap only when the intent carries the action name and a button
        // with the same title exists; otherwise it is handled as a tap on the notification body.
        val target = if (intent.action == ACTION_TAPPED && action != null) {
            val state = with(AppHelpers) { action.resolveActionState() }
            actionTappedFlow.tryEmit(Triple(context, extras, ActionInfo(state, category, title)))
            PendingIntentFactory(context, config).createActionIntent(payload, action)
        } else {
            tappedFlow.tryEmit(Pair(context, extras))
            PendingIntentFactory(context, config).createNotificationIntent(payload)
        }
        target?.send()
    }

    companion object {
        const val ACTION_TAPPED = "com.belmefen.sdk.NOTIFICATION_ACTION_TAPPED"
    }
}
