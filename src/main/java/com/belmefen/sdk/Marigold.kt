package com.belmefen.sdk

import android.app.Application
import android.content.Context
import app.marigold.inapp.ActivityTracker
import app.marigold.inapp.DeviceRegistrar
import app.marigold.inapp.InteractionReceiver
import app.marigold.inapp.SdkEventReceiver
import app.marigold.inapp.SdkController
import app.messaging.NotificationTapHook
import app.messaging3.DeviceDataRequest
import calls.CallWrapper
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import retry.launchRequest

/**
 * The SDK's entry point: [startEngine] from Application.onCreate, then the user's identity.
 */
class Marigold {

    /**
     * Sets up the shared controller with the app's [apiKey], starts the request consumer and the
     * session tracking. The device is registered on the first request (see DeviceRegistrationTask).
     */
    fun startEngine(context: Context, apiKey: String) {
        val controller = SdkController.getInstance()
        controller.context = context.applicationContext
        controller.appKey.value = apiKey
        if (controller.engine != null) return
        controller.engine = this
        controller.settings = CallWrapper.getInstance()
        controller.lifecycleHook = NotificationTapHook()
        controller.listener = SdkEventReceiver(null, 4)
        controller.interactionReceiver = InteractionReceiver()
        // Requests wait on requestChannel until this consumer takes them, one at a time in the
        // order received.
        controller.scopeHolder = controller.ioScope.launch(CoroutineName("request_channel")) {
            for (deferred in controller.requestChannel) {
                deferred.join()
            }
        }
        val tracker = ActivityTracker()
        tracker.setLifecycleListener(controller)
        controller.sessionTracker = tracker
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(tracker)
    }

    /** Sends the member id ("user_id") and email ("user_email") of the device's user. */
    fun setUserIdentity(userId: String?, email: String?) {
        val controller = SdkController.getInstance()
        launchRequest(controller.ioScope, "user_id", DeviceDataRequest(userId, 1), null, DeviceRegistrar.NOOP_THIRD)
        launchRequest(controller.ioScope, "user_email", DeviceDataRequest(email, 0), null, DeviceRegistrar.NOOP_THIRD)
    }
}
