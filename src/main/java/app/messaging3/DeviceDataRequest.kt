/*
 * Sends one device request chosen by mode: 0 posts value as the user email, 1 as the user id, 2
 * fetches one in-app message by id, and any other mode records a new push token and uploads device
 * data. Mode 2 returns the message; the others return Unit.
 */
package app.messaging3

import app.marigold.inapp.DeviceInfoCollector
import app.marigold.inapp.DeviceRepository
import app.messages.InAppMessage
import app.marigold.inapp.SdkController
import client.CallWrapper
import messaging.net.DeviceMessagingApi
import org.json.JSONObject

class DeviceDataRequest(val value: String?, val mode: Int) : DeviceRegistrationTask() {

    /**
     * Always builds a mode 2 request with a non-null id, which the value!! in execute needs.
     */
    constructor(messageId: String) : this(messageId, 2)

    override suspend fun execute(): Any? {
        when (mode)
        {
            0 ->
            {
                DeviceRepository.instance.get()
                val device = JSONObject()
                // A null value becomes JSONObject.NULL, so the key is sent as JSON null instead of
                // being dropped.
                device.put("user_email", value ?: JSONObject.NULL)
                val payload = JSONObject()
                payload.put("device", device)

                sendPayload(payload)

                return Unit
            }
            1 ->
            {
                DeviceRepository.instance.get()
                val device = JSONObject()
                device.put("user_id", value ?: JSONObject.NULL)
                val payload = JSONObject()
                payload.put("device", device)

                sendPayload(payload)

                return Unit
            }
            2 ->
            {
                val response = (CallWrapper.getApiClient().api as DeviceMessagingApi).fetchMessage(getDeviceId(), value!!)

                // get throws if the key is absent; a non-object value is logged and rejected
                // below.
                val message = response.get("message")

                return InAppMessage(
                    if (message is JSONObject) message
                    else {
                        val error = "Requested JSON type \"${JSONObject::class}\" for key \"message\" does not match actual \"${message::class}\""
                        SdkController.getInstance().logger.logError("Acme", error)
                        throw IllegalArgumentException(error)
                    }
                )
            }
            else ->
            {
                // Both null and "" fail here, so later steps see a non-empty token.
                if (value.isNullOrEmpty()) {
                    throw IllegalArgumentException("No FCM token received")
                }

                val repository = getDeviceRepository()
                val fetchedToken = repository.getDeviceToken()

                // Same FCM token - nothing to do.
                if (value == fetchedToken) {
                    return Unit
                }

                // The token is stored before sending, so a repeat call with the same token, e.g.
                // "abc" then "abc", returns Unit at the check above.
                repository.storeDeviceToken(value)

                val payload = DeviceInfoCollector().addToken().deviceJson()

                sendPayload(payload)

                return Unit
            }
        }
    }
}
