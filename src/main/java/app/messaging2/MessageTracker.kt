package app.messaging2

import app.messages.InAppMessage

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
        synchronized(pendingRead) { pendingRead.add(message) }
    }

    /** The queued messages; the queue is emptied. */
    fun takePendingRead(): List<InAppMessage> = synchronized(pendingRead) {
        ArrayList(pendingRead).also { pendingRead.clear() }
    }
}
