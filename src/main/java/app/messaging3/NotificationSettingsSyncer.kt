package app.messaging3

import app.data.dao.SetIntTask
import app.marigold.inapp.DeviceInfoCollector
import app.marigold.inapp.DeviceRepository
import app.marigold.inapp.SdkController

/**
 * "check_notification_settings": when the system setting differs from the stored one, stores it
 * and sends the device info.
 */
class NotificationSettingsSyncer : DeviceRegistrationTask() {

    override suspend fun execute(): Any? {
        getDeviceId()
        val dao = SdkController.getInstance().sdkDao()
        val allowed = DeviceRepository.instance.get().notificationsAllowed
        if (dao.queryNotificationsEnabled() != allowed) {
            SetIntTask(dao, allowed).call()
            sendPayload(DeviceInfoCollector().addDeviceInfo().deviceJson())
        }
        return Unit
    }
}
