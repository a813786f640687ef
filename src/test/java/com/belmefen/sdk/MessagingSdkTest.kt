package com.belmefen.sdk

import org.robolectric.RuntimeEnvironment
import app.analytics.EventType
import app.marigold.inapp.AppOpenTrackingLambda
import app.marigold.inapp.DeviceRepository
import app.marigold.inapp.SdkController
import app.messaging3.DeviceDataRequest
import client.CallWrapper
import devices.DeviceApiStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingSdkTest {
    private lateinit var api: DeviceApiStub
    private val controller get() = SdkController.getInstance()

    @Before
    fun setUp() {
        api = DeviceApiStub()
        CallWrapper.baseUrl = api.url()
        Marigold().startEngine(RuntimeEnvironment.getApplication(), "0123456789abSECRET")
    }

    @After
    fun tearDown() {
        api.close()
        SdkController.instance = null
        DeviceRepository.instance.set(DeviceRepository())
    }

    @Test
    fun engineStartRegistersDeviceAndSendsUserId() = runBlocking {
        val result = controller.sendRequest(DeviceDataRequest("member-7", 1))

        assertTrue(result.toString(), result.isSuccess)
        val device = api.devices.values.single()
        assertEquals("member-7", device.getString("user_id"))
        assertEquals("gcm-android", device.getString("push_platform"))
        assertEquals(device.getString("id"), DeviceRepository.instance.get().getDeviceId())
    }

    @Test
    fun appOpenIsStoredAndUploaded() = runBlocking {
        val tracker = controller.sessionTracker!!

        AppOpenTrackingLambda(0, tracker).invoke()

        val event = api.sessionEvents.single()
        assertEquals(EventType.APP_OPEN.value, event.getString("code"))
        assertEquals(tracker.sessionId.get(), event.getString("session_hash"))
        val left = withContext(Dispatchers.IO) {
            controller.database.value.query("SELECT * FROM session_events", null).use { it.count }
        }
        assertEquals(0, left)
    }
}
