package com.belmefen.sdk

import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.activity.ActivityReference
import app.messaging3.PushRequestTask
import com.gogroopie.m.android.R
import java.util.concurrent.TimeUnit
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import retry.launchRequest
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

    @Test
    fun inAppMessageShowsBannerWhoseTapOpensTheMessageAndWhichDismissesItself() {
        api.addMessage(JSONObject().put("id", "m2").put("title", "Sale").put("text", "Half price"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        launchRequest(controller.ioScope, "get_in_app_message", PushRequestTask(2), ActivityReference(activity), null)

        val windows = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java))
        val banner = { windows.views.firstOrNull { it.findViewById<TextView>(R.id.title) != null } }
        waitUntil { banner() != null }
        assertEquals("Sale", banner()!!.findViewById<TextView>(R.id.title)!!.text.toString())
        banner()!!.findViewById<View>(R.id.button)!!.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, opened.component!!.className)
        assertEquals("m2", opened.getStringExtra("com.belmefen.sdk.MESSAGE_ID"))

        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        waitUntil { banner() == null }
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
