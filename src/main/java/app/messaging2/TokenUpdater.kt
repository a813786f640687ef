package app.messaging2

import app.marigold.inapp.DeviceRegistrar
import app.marigold.inapp.SdkController
import app.messaging3.DeviceDataRequest
import retry.launchRequest

/** Sends a new FCM token to the device API ("update_token"). */
class TokenUpdater {
    companion object {
        @JvmStatic
        fun setToken(token: String) {
            val controller = SdkController.getInstance()
            launchRequest(controller.ioScope, "update_token", DeviceDataRequest(token, 3), null, DeviceRegistrar.NOOP_THIRD)
        }
    }
}
