/*
 * Builds the intents used for notifications: one that brings the app's launcher activity forward
 * with the notification extras, and one limited to this app's package that carries the payload
 * bundle with the message id filled in.
 */
package app.marigold.inapp

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.messaging2.NotificationPayload

object NotificationIntents {
    /**
     * Returns null when the package has no launcher activity. CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance instead of stacking a new one, and NEW_TASK allows a non-activity context
     * to start it.
     */
    fun getLaunchIntent(context: Context, bundle: Bundle): Intent? {
        val pm = context.packageManager
        val packageName = context.packageName
        return packageName?.let {
            pm.getLaunchIntentForPackage(it)?.apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
                putExtras(bundle)
            }
        }
    }

    fun createActionIntent(
        context: Context,
        notificationBundle: NotificationPayload,
        action: String
    ): Intent {
        return Intent().apply {
            this.action = action
            // Setting the package keeps the intent within this app's own components.
            `package` = context.packageName

            // Ensure messageId is properly set
            val messageId = notificationBundle.getPayloadValue("mid")
            val bundle = notificationBundle.bundle
            // An id already stored under the MESSAGE_ID key is kept, and the "mid" value is copied
            // only when that key is missing.
            if (messageId != null && !bundle.containsKey("com.belmefen.sdk.MESSAGE_ID")) {
                bundle.putString("com.belmefen.sdk.MESSAGE_ID", messageId)
            }

            putExtras(bundle)
        }
    }
}
