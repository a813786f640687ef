package app.messaging2

import app.analytics.EventType as SessionCode
import app.analytics.SessionEvent
import app.event.EventType
import app.marigold.inapp.SdkController
import app.messages.InAppMessage
import kotlinx.coroutines.launch

/** The unread count the device API reports, and the messages read since the last upload. */
object MessageTracker {
    @Volatile
    var unreadCount: Int = 0
        private set
    private val pendingRead = ArrayList<InAppMessage>()

    fun setUnreadCount(count: Int) {
        unreadCount = count
    }

    /** Queues [message] for the next mark-as-read request. */
    fun markRead(message: InAppMessage) {
        message.read = true
        synchronized(pendingRead) { pendingRead.add(message) }
    }

    /** Records a view of [message] as a session event; the upload follows later. */
    fun trackImpression(type: EventType, message: InAppMessage) {
        val code = if (type == EventType.IMPRESSION_TYPE_DETAIL_VIEW) SessionCode.MESSAGE_DETAIL_VIEW
            else SessionCode.MESSAGE_IN_APP_NOTIFICATION_VIEW
        val tracker = SdkController.getInstance().sessionTracker ?: return
        SdkController.getInstance().ioScope.launch {
            tracker.processEvent(SessionEvent(code = code, sessionHash = tracker.sessionId.get(), messageId = message.id))
        }
    }

    fun trackEvent(type: EventType, message: InAppMessage) = trackImpression(type, message)

    /** The queued messages; the queue is emptied. */
    fun takePendingRead(): List<InAppMessage> = synchronized(pendingRead) {
        ArrayList(pendingRead).also { pendingRead.clear() }
    }
}
