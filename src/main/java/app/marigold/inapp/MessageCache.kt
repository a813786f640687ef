/*
 * Keeps in-app messages in a process-wide map keyed by message id, and fills misses by sending a
 * request through the shared controller.
 */
package app.marigold.inapp

import app.messages.InAppMessage
import app.messaging3.DeviceDataRequest
import java.util.Collections
import java.util.HashMap

object MessageCache {
    val messageCache: MutableMap<Any?, InAppMessage> =
        Collections.synchronizedMap(HashMap())
    var count = 0
    val isEnabled: Boolean = true

    fun cacheMessage(message: InAppMessage) {
        // Locks the map itself, the same monitor synchronizedMap uses, so this put and the read in
        // getMessage do not interleave with other map calls.
        synchronized(messageCache) {
            messageCache[message.id] = message
        }
    }

    /** The cached message [id], else fetched with "get_message" and cached. */
    suspend fun getMessage(id: String): Result<InAppMessage> {
        synchronized(messageCache) { messageCache[id] }?.let { return Result.success(it) }
        val response = SdkController.getInstance().sendRequest(DeviceDataRequest(id))
        // Only a successful response is cached; a failure is returned as it came and nothing is
        // stored.
        response.onSuccess { cacheMessage(it as InAppMessage) }
        @Suppress("UNCHECKED_CAST")
        return response as Result<InAppMessage>
    }
}
