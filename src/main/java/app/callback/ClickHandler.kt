package app.callback

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.EventType
import app.analytics.SessionEvent
import app.marigold.inapp.SdkController
import app.messages.InAppMessage
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

/**
 * A tap on the in-app banner (kind 6): records MESSAGE_IN_APP_TAP and asks for the message screen
 * with the local "com.belmefen.sdk.DISPLAY_STREAM" broadcast (InteractionReceiver), as
 * app.actions.ActionClickListener does for the banner.
 */
class ClickHandler(val message: InAppMessage, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val controller = SdkController.getInstance()
        val tracker = controller.sessionTracker
        if (tracker != null) {
            val event = SessionEvent(code = EventType.MESSAGE_IN_APP_TAP, sessionHash = tracker.sessionId.get(), messageId = message.messageId)
            controller.ioScope.launch(CoroutineName("log_session_event")) { tracker.processEvent(event) }
        }
        val context = view?.context ?: controller.context ?: return
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("com.belmefen.sdk.DISPLAY_STREAM").putExtra("com.belmefen.sdk.MESSAGE_ID", message.messageId))
    }
}
