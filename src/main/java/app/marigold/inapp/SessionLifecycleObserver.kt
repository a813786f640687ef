/*
 * Ties app foreground and background transitions to SDK work. On start it may queue a device
 * update, tracks the session start, may request an in-app message and checks notification
 * settings; on stop it ends the session. Each step is launched on the shared SdkController scope,
 * so onStart and onStop return without waiting for any of them. sessionTracker is lateinit and
 * must be assigned before the first callback, or reading it throws
 * UninitializedPropertyAccessException.
 */
package app.marigold.inapp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.activity.ActivityReference
import app.messaging3.NotificationSettingsSyncer
import app.messaging3.PushRequestTask
import retry.launchRequest
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

object SessionLifecycleObserver : DefaultLifecycleObserver {
    lateinit var sessionTracker: SessionTracker

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val tracker = sessionTracker

        // Update the device unless the repository is already initialized
        if (SdkController.getInstance().engine != null) {
            // Only reached when the controller has an engine. An initialized repository skips the
            // update request.
            val deviceRepo = DeviceRepository.instance
            val isRegistered = deviceRepo.get().initialized.get()
            if (!isRegistered) {
                launchRequest(
                    SdkController.getInstance().scope.value,
                    "update_device",
                    PushRequestTask(1),
                    DeviceRegistrar.REGISTER,
                    DeviceRegistrar.NOOP_THIRD
                )
            }
        }

        // Track session start
        val startController = SdkController.instance ?: SdkController().also {
            SdkController.instance = it
        }
        // Launched before the in-app message check below, but the coroutine may not have run yet
        // when sessionManager is read.
        startController.scope.value.launch(CoroutineName("session_start")) {
            AppOpenTrackingLambda(0, tracker).invoke()
        }

        // Request an in-app message when no session is set and an activity is available
        if (tracker.sessionManager.get() == null) {
            // A missing or cleared activity reference, or a disabled MessageCache, skips the
            // in-app message request.
            val activity = tracker.currentActivity?.get()
            if (activity != null && MessageCache.isEnabled) {
                val messageController = SdkController.instance ?: SdkController().also {
                    SdkController.instance = it
                }
                launchRequest(
                    messageController.scope.value,
                    "get_in_app_message",
                    PushRequestTask(2),
                    ActivityReference(activity),
                    DeviceRegistrar.NOOP_SUCCESS
                )
            }
        }

        // Check notification settings
        val settingsController = SdkController.instance ?: SdkController().also {
            SdkController.instance = it
        }
        // Runs on every start, whatever the engine or session state.
        launchRequest(
            settingsController.scope.value,
            "check_notification_settings",
            NotificationSettingsSyncer(),
            DeviceRegistrar.NOOP_DEBUG,
            DeviceRegistrar.NOOP_SUCCESS
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val tracker = sessionTracker
        val sdkController = SdkController.instance ?: SdkController().also {
            SdkController.instance = it
        }
        // SessionEndTask receives the launched coroutine's own scope as its second argument.
        sdkController.scope.value.launch(CoroutineName("session_end")) {
            SessionEndTask(tracker, this).endSession()
        }
    }
}
