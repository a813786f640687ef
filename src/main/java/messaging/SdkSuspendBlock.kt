/*
 * A suspend block whose call builds a four-line debug text from the device repository, the SDK
 * controller's session tracker and the message tracker's unread count.
 */
package messaging

import app.marigold.inapp.DeviceRepository
import app.marigold.inapp.SdkController
import app.messaging2.MessageTracker
import kotlinx.coroutines.CoroutineScope

/** Kind 2: the SDK's debug information (device, token, session, unread count) as text. */
class SdkSuspendBlock(private val kind: Int, private val extra: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val repository = DeviceRepository.instance.get()
        // If there is no session tracker or session id, the safe calls put "null" into the text
        // instead of throwing.
        return "Device ID: ${repository.getDeviceId()}\n" +
            "Push token: ${repository.getDeviceToken()}\n" +
            "Session: ${SdkController.getInstance().sessionTracker?.sessionId?.get()}\n" +
            "Unread messages: ${MessageTracker.unreadCount}"
    }
}
