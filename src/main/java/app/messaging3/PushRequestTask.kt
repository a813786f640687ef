/*
 * Runs one push request chosen by mode: 0 suspends until Firebase gives the current messaging
 * token, 1 uploads collected device info, and any other mode fetches this device's pending in-app
 * message. That last path updates MessageTracker's unread count when present and returns the
 * message or null.
 */
package app.messaging3

import com.google.firebase.messaging.FirebaseMessaging
import app.marigold.inapp.DeviceInfoCollector
import app.messages.InAppMessage
import app.marigold.inapp.SdkController
import client.CallWrapper
import kotlinx.coroutines.tasks.await
import messaging.net.DeviceMessagingApi
import org.json.JSONObject
import app.messaging2.MessageTracker

class PushRequestTask(val mode : Int) : DeviceRegistrationTask() {

    override suspend fun execute(): Any? {

        when (mode)
        {
            // Current FCM registration token
            0 ->
            {
                // await rethrows a failed Firebase task instead of returning a null token.
                return FirebaseMessaging.getInstance().token.await()
            }
            1 ->
            {
                val payload = DeviceInfoCollector().addDeviceInfo().deviceJson()

                // Control falls out of the when to the final return Unit.
                sendPayload(payload)
            }

            else ->
            {
                val communicator2 = CallWrapper.getApiClient().api as DeviceMessagingApi
                val response = communicator2.fetchInAppMessage(getDeviceId())

                // A missing count leaves the tracker unchanged, but a present value must be an
                // Int, so a JSON null or Long is logged and thrown.
                if (response.has("unread_count")) {
                    val unreadCount = response.get("unread_count")
                    when (unreadCount) {
                        is Int -> MessageTracker.setUnreadCount(unreadCount)
                        else -> {
                            val error = "Requested JSON type \"${Int::class.javaObjectType.kotlin}\" for key \"unread_count\" does not match actual \"${unreadCount::class}\""
                            SdkController.getInstance().logger.logError("Acme", error)
                            throw IllegalArgumentException(error)
                        }
                    }
                }

                var alert : InAppMessage? = null
                // isNull is true for a missing key and for JSON null, so both return null.
                if (!response.isNull("message")) {
                    val message = response.get("message")
                    when (message) {
                        is JSONObject -> alert = InAppMessage(message)
                        else -> {
                            val error = "Requested JSON type \"${JSONObject::class}\" for key \"message\" does not match actual \"${message::class}\""
                            SdkController.getInstance().logger.logError("Acme", error)
                            throw IllegalArgumentException(error)
                        }
                    }
                }

                return alert

            }
        }

        return Unit

    }
}
