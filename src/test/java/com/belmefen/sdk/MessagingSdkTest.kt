/*
 * Exercises the messaging engine in Robolectric against DeviceApiStub: device registration, push
 * notifications with their taps and buttons, the message screen, the in-app banner, the app-open
 * event, and moving old preferences into the database. setUp points CallWrapper at a fresh stub
 * and starts the engine. tearDown closes the stub and clears the SdkController and
 * DeviceRepository singletons, so no state crosses from one test to the next. waitUntil drives the
 * main looper while background work finishes.
 */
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
import app.marigold.inapp.NotificationIntents
import app.messaging2.NotificationPayload
import sdk.internal.storage.DatabaseHolder
import sdk.internal.storage.LegacyPrefsMigration

@RunWith(RobolectricTestRunner::class)
class MessagingSdkTest {
    private lateinit var api: DeviceApiStub
    /**
     * Rereads the singleton on each use rather than holding one from an earlier test.
     */
    private val controller get() = SdkController.getInstance()

    @Before
    fun setUp() {
        api = DeviceApiStub()
        CallWrapper.baseUrl = api.url()
        // The engine is started here, before any test reaches controller.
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
        // single fails unless exactly one device was registered.
        val device = api.devices.values.single()
        assertEquals("member-7", device.getString("user_id"))
        assertEquals("gcm-android", device.getString("push_platform"))
        // The id the server gave the device is the one kept locally.
        assertEquals(device.getString("id"), DeviceRepository.instance.get().getDeviceId())
    }

    @Test
    fun pushWithDeepLinkShowsNotificationWhoseTapOpensTheLink() {
        val app = RuntimeEnvironment.getApplication()
        // The _u entry carries the deep link.
        val data = Bundle().apply { putString("_u", "gogroopie://deal/42"); putString("title", "Deal") }

        // Robolectric builds the service, and the message is handed to it directly, as if it came
        // from Firebase.
        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage(data))

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent a tap on the notification would send; NotificationActivity
        // must turn it into ACTION_VIEW on the link.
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

        // setup takes the activity through create to resume; the HTML loads later, hence the wait.
        val screen = Robolectric.buildActivity(MessageActivity::class.java, intent).setup()
        val webView = shadowOf(screen.get().mWebView)
        waitUntil { webView.lastLoadDataWithBaseURL != null }
        assertEquals("<p>Hi</p>", webView.lastLoadDataWithBaseURL.data)

        // Pausing the screen must be what marks the message read on the stub.
        screen.pause()
        waitUntil { api.messages.getValue("m1").optBoolean("is_read") }
    }

    @Test
    fun inAppMessageShowsBannerWhoseTapOpensTheMessageAndWhichDismissesItself() {
        api.addMessage(JSONObject().put("id", "m2").put("title", "Sale").put("text", "Half price"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        launchRequest(controller.ioScope, "get_in_app_message", PushRequestTask(2), ActivityReference(activity), null)

        // The banner is added through the WindowManager, so it is looked for among the views the
        // shadow holds; the lambda searches again on each call.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java))
        val banner = { windows.views.firstOrNull { it.findViewById<TextView>(R.id.title) != null } }
        waitUntil { banner() != null }
        assertEquals("Sale", banner()!!.findViewById<TextView>(R.id.title)!!.text.toString())
        banner()!!.findViewById<View>(R.id.button)!!.performClick()
        // The start is awaited rather than read at once.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, opened.component!!.className)
        assertEquals("m2", opened.getStringExtra("com.belmefen.sdk.MESSAGE_ID"))

        // After the looper's clock moves 11 seconds on, the banner must have removed itself.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        waitUntil { banner() == null }
    }

    /**
     * Up to 200 passes of idling the main looper, testing and sleeping 50 ms, so about 10 s pass
     * before it fails with AssertionError; the sleep lets background threads move on.
     */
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

        // Invoking the lambda must both store the event and upload it; the stub then holds one
        // event whose session hash matches the tracker's.
        AppOpenTrackingLambda(0, tracker).invoke()

        val event = api.sessionEvents.single()
        assertEquals(EventType.APP_OPEN.value, event.getString("code"))
        assertEquals(tracker.sessionId.get(), event.getString("session_hash"))
        val left = withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher; zero rows left shows that the event was removed locally
            // after upload.
            controller.database.value.query("SELECT * FROM session_events", null).use { it.count }
        }
        assertEquals(0, left)
    }

    /**
     * Builds a bundle from the pairs, delivers it through FcmService and returns the most recent
     * notification posted.
     */
    private fun deliver(vararg data: Pair<String, String>): android.app.Notification {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    }

    @Test
    fun categoryButtonsFollowThePayloadCategoryAndOpenTheirActionLinks() {
        // The category names a Yes/No button set, and _st_actions gives button 0's link.
        val notification = deliver("category" to "st_cat_yes_no", "_st_actions" to """{"0":{"Yes":"gogroopie://yes"}}""")

        // Both buttons come from the category, though only Yes has a link.
        assertEquals(listOf("Yes", "No"), notification.actions.map { it.title.toString() })
        Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(notification.actions[0].actionIntent).savedIntent).create()
        assertEquals("gogroopie://yes", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun tapOpensTheMessageOfItsIdElseTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // Below API 31 a tap is the NOTIFICATION_TAPPED broadcast.
        val payload = NotificationPayload(Bundle().apply { putString("mid", "m4") })
        // A tap on a payload with a mid must open MessageActivity for that id.
        app.sendBroadcast(NotificationIntents.createActionIntent(app, payload, "com.belmefen.sdk.NOTIFICATION_TAPPED"))
        shadowOf(Looper.getMainLooper()).idle()
        val message = shadowOf(app).nextStartedActivity
        assertEquals(MessageActivity::class.java.name, message.component!!.className)
        assertEquals("m4", message.getStringExtra("com.belmefen.sdk.MESSAGE_ID"))

        val tap = shadowOf(deliver("title" to "Hi").contentIntent).savedIntent
        Robolectric.buildActivity(NotificationActivity::class.java, tap).create()
        // A payload with no mid must open the app's launch activity.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun legacyPrefsMoveIntoTheDatabaseAndAreCleared() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("legacy", 0)
        // Three lines: the session line carries hash-1 in its seventh field and the custom line
        // carries the name click in its second. The third line, with nothing after the event name,
        // leaves no row, as the results show.
        val events = setOf("session,app_open,1700000000,,,,hash-1", "custom,click,1700000000,ga", "session,unknown")
        prefs.edit().putString("CARNIVAL_KEY_TOKEN", "tok-1").putStringSet("com.sailthru.mobile.sdk.CSV_EVENTS_SET", events).commit()

        // The migration must report true, and the token must land in the device row of the id
        // passed in, dev-1.
        assertTrue(LegacyPrefsMigration.migrateLegacyPrefs(prefs, DatabaseHolder(controller), "dev-1"))

        val rows = withContext(Dispatchers.IO) {
            val db = controller.database.value
            listOf("SELECT token FROM device WHERE device_id = 'dev-1'", "SELECT session_hash FROM session_events", "SELECT name FROM custom_events")
                .map { sql -> db.query(sql, null).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } } }
        }
        assertEquals(listOf(listOf("tok-1"), listOf("hash-1"), listOf("click")), rows)
        // Every old key is gone afterwards, not only the two that were migrated.
        assertTrue(prefs.all.isEmpty())
    }
}
