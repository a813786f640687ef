/*
 * Turns an in-app message interaction broadcast into a new Intent from
 * MessageActivity.intentForMessage and dispatches it by the kind of class that Intent targets.
 * activityRef must be assigned before the first broadcast, because reading an unset lateinit
 * property throws. The activity is held weakly, so once it has been collected, broadcasts are
 * ignored.
 */
package app.marigold.inapp

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belmefen.sdk.MessageActivity
import java.lang.ref.WeakReference

class InteractionReceiver : BroadcastReceiver() {

    lateinit var activityRef: WeakReference<Activity>

    override fun onReceive(context: Context, intent: Intent) {
        // Returns without doing anything if the activity is gone or the intent has no message-id
        // extra.
        val activity = activityRef.get() ?: return
        val messageId = intent.getStringExtra("com.belmefen.sdk.MESSAGE_ID") ?: return
        val extras = intent.extras

        // Makes sure the shared controller and its notification config exist before the intent is
        // built; the returned config is not used here.
        if (SdkController.instance == null) {
            SdkController.instance = SdkController()
        }
        val sdkController = SdkController.instance!!
        sdkController.getOrCreateNotificationConfig()

        val newIntent = MessageActivity.intentForMessage(activity, extras, messageId)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val componentName = newIntent.getComponent()
        // The target class is loaded by name from the intent's component. An implicit intent gives
        // null, and so does a class that cannot be loaded, which is also logged.
        val actionClass: Class<*>? = if (componentName != null) {
            val className = componentName.getClassName()
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                val logger = SdkController.getInstance().logger
                logger.logError("Bluefern",
                    "Failed to find class \"$className\" while building Intent from In-App Notification interaction.")
                null
            }
        } else {
            null
        }

        when {
            actionClass == null -> {
                // No corresponding action; nothing to do
            }
            // Checks run in the order Service, Activity, BroadcastReceiver; a loaded class of any
            // other kind throws IllegalArgumentException out of onReceive.
            Service::class.java.isAssignableFrom(actionClass) -> {
                activity.startService(newIntent)
            }
            Activity::class.java.isAssignableFrom(actionClass) -> {
                activity.startActivity(newIntent)
            }
            BroadcastReceiver::class.java.isAssignableFrom(actionClass) -> {
                activity.sendBroadcast(newIntent)
            }
            else -> {
                throw IllegalArgumentException("All Intents used in notification actions should be explicitly defined with a Service, Activity, or BroadcastReceiver class")
            }
        }
    }
}
