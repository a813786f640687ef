package app.messaging2

import android.os.Bundle
import app.event.EventType
import app.marigold.inapp.MessageCache
import app.messages.InAppMessage
import com.belmefen.sdk.MessageActivity

/**
 * Shows [message] on the message screen: caches it, themes and loads the screen unless it is
 * being restored, tracks the detail view and queues an unread message to be marked read.
 */
class MessageOpenAction(
    private val savedState: Bundle?,
    private val activity: MessageActivity,
    private val message: InAppMessage,
    private val extra: Any?,
) {
    suspend fun invoke() {
        MessageCache.cacheMessage(message)
        activity.runOnUiThread {
            activity.message = message
            activity.applyMessageTheme(message)
            if (savedState == null) activity.loadMessage(message)
        }
        MessageTracker.trackImpression(EventType.IMPRESSION_TYPE_DETAIL_VIEW, message)
        if (!message.read) {
            MessageTracker.markRead(message)
        }
    }
}
