package app.marigold.inapp

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.addMutableFlag
import webview.ShareItem

/** Builds the PendingIntent of a notification action that carries its own intent (PendingIntentFactory). */
class IconStarUpdate {
    var action: ShareItem? = null
    var context: Context? = null
    var result: Any? = null

    /** The PendingIntent type follows the target class; other classes get none. */
    fun build(cls: Class<*>, requestCode: Int, intent: Intent): PendingIntent? {
        val flags = addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        return when {
            Activity::class.java.isAssignableFrom(cls) -> PendingIntent.getActivity(context, requestCode, intent, flags)
            Service::class.java.isAssignableFrom(cls) -> PendingIntent.getService(context, requestCode, intent, flags)
            BroadcastReceiver::class.java.isAssignableFrom(cls) -> PendingIntent.getBroadcast(context, requestCode, intent, flags)
            else -> null
        }
    }
}
