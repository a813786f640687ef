package app.marigold.inapp

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

/**
 * The SDK roles of app.messaging.EventReceiver (types 3 and 4), which is not in the build because
 * its other roles use firebase-messaging internals: type 3 restarts a banner's auto-dismiss after a
 * configuration change, type 4 shows the in-app message of a "com.belmefen.sdk.MessageIntent" on
 * the [target] activity.
 */
class SdkEventReceiver(var target: Any?, val type: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (type == 3) {
            val mv = target as MessageView
            if (mv.autoDismiss) {
                mv.handler.removeMessages(2)
                mv.handler.sendEmptyMessage(2)
            }
        } else if (MessageCache.isEnabled) {
            val id = intent!!.getStringExtra("com.belmefen.sdk.MESSAGE_ID") ?: return
            val controller = SdkController.getInstance()
            controller.mainScope.launch(CoroutineName("receiver_get_message_for_id")) {
                InAppMessageLambda(0, id, this@SdkEventReceiver).invoke()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    val activity: WeakReference<Activity>? get() = target as WeakReference<Activity>?
}
