package calls

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.marigold.inapp.NotificationIntents
import app.messaging.NotificationTapHook
import app.messaging2.NotificationPayload
import com.belmefen.sdk.internal.NotificationActivity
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
         * Posts the push as a notification. A tap opens the deep link "_u", else the message
         * "mid" in MessageActivity, else the app, through the NotificationActivity trampoline.
         */
        @JvmStatic
        fun showNotification(context: Context, payload: NotificationPayload, sender: Any?) {
            val bundle = payload.bundle
            val target = payload.getString("_u")?.let {
                Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName).putExtras(bundle)
            } ?: payload.getString("mid")?.let {
                Intent().setClassName(context, "com.belmefen.sdk.MessageActivity").putExtras(bundle)
                    .putExtra("com.belmefen.sdk.MESSAGE_ID", it)
            } ?: NotificationIntents.getLaunchIntent(context, bundle) ?: return
            val tap = Intent(context, NotificationActivity::class.java).putExtras(bundle)
                .putExtra(NotificationTapHook.EXTRA_TARGET, target)
            val contentIntent = PendingIntent.getActivity(context, payload.getCollapseRequestCode(), tap,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT))
            }
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
                .setContentTitle(payload.getString("title"))
                .setContentText(payload.getString("alert") ?: payload.getString("body"))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build()
            try {
                NotificationManagerCompat.from(context).notify(payload.getCollapseRequestCode(), notification)
            } catch (e: SecurityException) {
                // POST_NOTIFICATIONS not granted
            }
        }
    }
}
