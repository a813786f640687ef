package app.activity

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.marigold.inapp.MessageCache
import app.messages.InAppMessage
import java.lang.ref.WeakReference
import retry.Listener

/**
 * Receives the in-app message of "get_in_app_message": caches it and asks for its banner on the
 * activity with the local "com.belmefen.sdk.MessageIntent" broadcast.
 */
class ActivityReference(activity: Activity) : Listener {
    private val activity = WeakReference(activity)

    override suspend fun onSuccess(result: Any?) {
        val message = result as? InAppMessage ?: return
        val activity = activity.get() ?: return
        MessageCache.cacheMessage(message)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.belmefen.sdk.MessageIntent").putExtra("com.belmefen.sdk.MESSAGE_ID", message.id))
    }
}
