/*
 * Sends the wrapper name and version as a device update, returning Unit.
 */
package app.messaging3

import app.marigold.inapp.DeviceRepository
import org.json.JSONObject

class WrapperInfoRequest(val wrapperName: String, val wrapperVersion: String) : DeviceRegistrationTask() {

    override suspend fun execute(): Any? {
        DeviceRepository.instance.get()
        val device = JSONObject()
        // Both values are non-null, so putOpt always writes the key.
        device.putOpt("wrapper_name", wrapperName)
        device.putOpt("wrapper_version", wrapperVersion)
        val payload = JSONObject()
        payload.put("device", device)
        sendPayload(payload)

        return Unit
    }
}
