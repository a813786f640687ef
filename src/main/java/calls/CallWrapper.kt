package calls

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.marigold.inapp.PendingIntentFactory
import app.marigold.inapp.SdkController
import app.messaging2.NotificationPayload
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Notification settings and display: [tapListener] gets every delivered push, [showNotification]
 * posts it.
 */
class CallWrapper {
    val tapListener = MutableSharedFlow<Pair<Context, Bundle>>(extraBufferCapacity = 16)
    val deliveryListener = ArrayList<(Context, Bundle) -> Unit>()

    companion object {
        const val CHANNEL_ID = "marigold_notifications"
        private val shared by lazy { CallWrapper() }

        @JvmStatic
        fun getInstance(): CallWrapper = shared

        /**
         * Posts the push as a notification. Its tap (PendingIntentFactory.createTapPendingIntent)
         * opens the deep link "_u", else the message "mid" in MessageActivity, else the app; the
         * payload's "category" adds that category's action buttons.
         */
        @JvmStatic
        fun showNotification(context: Context, payload: NotificationPayload, sender: Any?) {
            val config = SdkController.getInstance().getOrCreateNotificationConfig()
            // A fresh factory per PendingIntent: each one stacks its intents on its own TaskStackBuilder.
            val contentIntent = PendingIntentFactory(context, config).createTapPendingIntent(payload)
            if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
            }
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
                .setContentTitle(payload.getString("title"))
                .setContentText(payload.getString("alert") ?: payload.getString("body"))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
            for (action in config.categories[payload.getString("category")]?.actions.orEmpty()) {
                var intent = PendingIntentFactory(context, config).createActionIntent(payload, action)
                // As for the tap: from API 31 an activity target is opened through NotificationActivity.
                if (Build.VERSION.SDK_INT >= 31 && intent?.isActivity == true) {
                    intent = PendingIntentFactory(context, config).createNotificationActivityIntent(payload, action)
                }
                builder.addAction(0, action.title, intent)
            }
            val notification = builder.build()
            try {
                NotificationManagerCompat.from(context).notify(payload.getCollapseRequestCode(), notification)
            } catch (e: SecurityException) {
                // POST_NOTIFICATIONS not granted
            }
        }
    }
}
