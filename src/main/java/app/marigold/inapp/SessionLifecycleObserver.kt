package app.marigold.inapp

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.activity.ActivityReference
import app.common.DataUtil
import app.email.AppUtils
import app.messaging3.NotificationSettingsSyncer
import app.messaging3.PushRequestTask
import app.util2.AppUtils3
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

object SessionLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Must be assigned before the first onStart or onStop. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionTracker: SessionTracker

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val tracker = sessionTracker

        // Update the device unless the repository is already initialized
        if (AppUtils.getInstance().deviceConfig != null) {
            val deviceRepo = DeviceRepository.instance
            // The update is skipped once DataUtil reports initialized, and skipped entirely when
            // deviceConfig is null.
            val isRegistered = DataUtil.getInstance().initialized.get()
            if (!isRegistered) {
                AppUtils3.launchRequest(
                    AppUtils.getInstance().scope.value,
                    "update_device",
                    PushRequestTask(1),
                    Logger2.onUpdateDeviceSuccess,
                    Logger2.onUpdateDeviceFailure
                )
            }
        }

        // Track session start
        val startController = SdkController.instance ?: SdkController().also {
            SdkController.instance = it
        }
        // Session start is launched in the controller scope, not awaited, so onStart returns
        // before it is tracked.
        startController.scope.value.launch(
            CoroutineName("session_start"),
            block = AppOpenTrackingLambda(tracker, null, 0)
        )

        // Request an in-app message when no session is set and an activity is available
        if (tracker.sessionManager.get() == null) {
            // An unset or cleared current activity means no in-app message request is made.
            val activity = tracker.currentActivity?.get()
            if (activity != null && MessageCache.enabled) {
                val messageController = SdkController.instance ?: SdkController().also {
                    SdkController.instance = it
                }
                AppUtils3.launchRequest(
                    messageController.scope.value,
                    "get_in_app_message",
                    PushRequestTask(2),
                    ActivityReference(activity),
                    Logger2.onInAppMessageFailure
                )
            }
        }

        // Check notification settings
        val settingsController = SdkController.instance ?: SdkController().also {
            SdkController.instance = it
        }
        // Runs on every onStart, independent of the device and session checks above.
        AppUtils3.launchRequest(
            settingsController.scope.value,
            "check_notification_settings",
            NotificationSettingsSyncer(),
            Logger2.onNotificationSettingsSuccess,
            Logger2.onNotificationSettingsFailure
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val tracker = sessionTracker
        val sdkController = SdkController.instance ?: SdkController().also {
            SdkController.instance = it
        }
        // Session end is launched, not awaited, so onStop returns before it completes.
        sdkController.scope.value.launch(
            CoroutineName("session_end"),
            block = SessionEndTask(tracker, null, 0)
        )
    }
}
