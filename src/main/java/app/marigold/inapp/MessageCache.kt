package app.marigold.inapp

import app.messages.InAppMessage
import java.util.Collections
import java.util.HashMap

object MessageCache {
    val messageCache: MutableMap<Any?, InAppMessage> =
        Collections.synchronizedMap(HashMap())
    var count = 0
    val isEnabled: Boolean = true

    /**
     * Keyed by message id, so a later message with the same id replaces the earlier one.
     */
    fun cacheMessage(message: InAppMessage) {
        synchronized(messageCache) {
            messageCache[message.id] = message
        }
    }
}
