package com.belmefen.sdk

import org.robolectric.RuntimeEnvironment
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.analytics.EventType
import app.marigold.inapp.AppOpenTrackingLambda
import app.marigold.inapp.DeviceRepository
import app.marigold.inapp.SdkController
import app.messaging3.DeviceDataRequest
import client.CallWrapper
import com.belmefen.sdk.internal.FcmService
import com.belmefen.sdk.internal.NotificationActivity
import com.google.firebase.messaging.RemoteMessage
import devices.DeviceApiStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
    fun pushWithDeepLinkShowsNotificationWhoseTapOpensTheLink() {
        val app = RuntimeEnvironment.getApplication()
        val data = Bundle().apply { putString("_u", "gogroopie://deal/42"); putString("title", "Deal") }

        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage(data))

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        Robolectric.buildActivity(NotificationActivity::class.java, tap).create()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("gogroopie://deal/42", opened.dataString)
    }

    @Test
    fun messageScreenShowsTheHtmlAndMarksTheMessageRead() {
        api.addMessage(JSONObject().put("id", "m1").put("title", "Hello").put("html", "<p>Hi</p>")
            .put("text_color", "000000").put("background_color", "FFFFFF"))
        val intent = MessageActivity.intentForMessage(RuntimeEnvironment.getApplication(), null, "m1")

        val screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val webView = shadowOf(screen.get().mWebView)
        waitUntil { webView.lastLoadDataWithBaseURL != null }
        assertEquals("<p>Hi</p>", webView.lastLoadDataWithBaseURL.data)

        screen.pause()
        waitUntil { api.messages.getValue("m1").optBoolean("is_read") }
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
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
