package app.browse

import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/**
 * The browsing screens against the API stand-in: the app starts as the launcher starts it (the
 * update notice acknowledged), then each screen is opened by its link in a new start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseRoutesTest {
    @Test
    fun browsingScreensShowTheStandInData() {
        val server = ApiServer(port = 0).start()
        fun open(route: String?): String {
            val activity = launchApp(server.baseUrl, route?.let { "https://x/$it" })
            settle(5000)
            val root = activity.get().window.decorView
            runCatching { click(root, "OK, got it!") }
            settle(5000)
            return screenText(root).also { activity.pause().stop().destroy() }
        }
        try {
            // Home: the segment sections with their category chips, under the tab bar.
            val home = open(null)
            assertTrue(home, home.contains("Products") && home.contains("Tech & Gadgets") && home.contains("DISCOVER"))
            val discover = open("segments")
            assertTrue(discover, discover.contains("TRAVEL") && discover.contains("Tech & Gadgets"))
            val search = open("find/paddleboarding")
            assertTrue(search, search.contains("Full-Day Paddleboarding Lesson") && !search.contains("Two-Course Dinner"))
            // The deal list feed gives no deal a segment, so a segment's list is the empty state.
            val list = open("deal_list/2/22")
            assertTrue(list, list.contains("WATCH THIS SPACE!"))
            val page = open("page/8")
            assertTrue(page, page.contains("Cancellation Policy"))
            val unknown = open("nowhere")
            assertTrue(unknown, unknown.contains("Surf's down, dudes.") && unknown.contains("Home Page"))
        } finally {
            server.stop()
        }
    }
}
