/*
 * Runs one of two requests, picked by the constructor used: the list form sends the messages' IDs
 * as read and stores the unread count the reply returns, while the single-message form fetches
 * that message's HTML. Both paths run in execute(), and the device ID comes from getDeviceId(),
 * which may register the device first.
 */
package app.messaging3

import app.messaging2.MessageTracker
import app.marigold.inapp.SdkController
import client.CallWrapper
import app.messages.InAppMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Type 0 always comes with a list and type 1 with a message, which is what the non-null assertions
 * in execute() rely on.
 */
class MessageTask private constructor(
    private val type: Int,
    private val inAppMessage: InAppMessage?,
    private val messagesFromDevice: List<InAppMessage>?
) : DeviceRegistrationTask() {

    constructor(messages: List<InAppMessage>) : this(0, null, messages)

    constructor(message: InAppMessage) : this(1, message, null)

    override suspend fun execute(): Any {
        if (type == 0) {

            val ids = JSONObject()
            try {
                val idArray = JSONArray()
                messagesFromDevice!!.forEach { msg ->
                    idArray.put(msg.id)
                }
                // A JSONException is ignored here, so the request is still sent, possibly without
                // "message_ids".
                ids.put("message_ids", idArray)
            } catch (ignored: JSONException) {
            }

            val api = CallWrapper.getApiClient().messagingApi
            val did = getDeviceId()
            val unreadCountResponse: JSONObject = api.markMessagesAsRead(did, ids)
            // Only an integer value is accepted; any other type is logged and treated as a failure
            val unreadCount: Result<Int> = try {
                val value = unreadCountResponse.get("unread_count")
                if (value is Int) {
                    Result.success(value)
                } else {
                    val error = "Requested JSON type \"${Int::class}\" for key \"unread_count\" does not match actual \"${value::class}\""
                    SdkController.getInstance().logger.logError("Marigold", error)
                    Result.failure(IllegalArgumentException(error))
                }
            } catch (e: JSONException) {
                Result.failure(e)
            }
            unreadCount
                .onSuccess { MessageTracker.setUnreadCount(it) }
                .onFailure { SdkController.getInstance().logger.logWarning("Marigold", "Unable to update unread Message count.") }

            // Returns Unit whether or not the unread count was stored.
            return Unit

        } else {
            val msg: InAppMessage = inAppMessage!!
            // Link messages are fetched by URL with no device ID; a null URL is sent as an empty
            // string.
            if (msg.type == "link_message") {
                val api = CallWrapper.getApiClient().messagingApi
                return api.fetchUrlHtml(msg.url ?: "")
            } else {
                val api = CallWrapper.getApiClient().messagingApi
                val did = getDeviceId()
                return api.fetchMessageHtml(did, msg.id)
            }
        }
    }
}
