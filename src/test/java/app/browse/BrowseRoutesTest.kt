package app.browse

import android.content.Intent
import android.net.Uri
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settleLaidOut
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
        fun open(route: String?, tap: String? = null, newLink: String? = null): String {
            val activity = launchApp(server.baseUrl, route?.let { "https://x/$it" })
            val root = activity.get().window.decorView
            settleLaidOut(root, 5000)
            runCatching { click(root, "OK, got it!") }
            settleLaidOut(root, 5000)
            tap?.let { click(root, it); settleLaidOut(root, 4000) }
            newLink?.let { activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it))); settleLaidOut(root, 4000) }
            return screenText(root).also { activity.pause().stop().destroy() }
        }
        try {
            // A link opens its screen on the first start too, after the update notice and home.
            val page = open("page/8")
            assertTrue(page, page.contains("Cancellation Policy"))
            // A link in a new intent to the running app opens its screen.
            val linked = open(null, newLink = "https://x/page/3")
            assertTrue(linked, linked.contains("Privacy Policy"))
            // Home: the segment sections with their category chips, under the tab bar.
            val home = open(null)
            assertTrue(home, home.contains("Products") && home.contains("Tech & Gadgets") && home.contains("DISCOVER"))
            val discover = open("segments")
            assertTrue(discover, discover.contains("TRAVEL") && discover.contains("Tech & Gadgets"))
            // A Discover category opens its deal list (empty: the feed gives no deal a segment).
            val category = open("segments", tap = "Tech & Gadgets")
            assertTrue(category, category.contains("WATCH THIS SPACE!") && !category.contains("TRAVEL"))
            val search = open("find/paddleboarding")
            assertTrue(search, search.contains("Full-Day Paddleboarding Lesson") && !search.contains("Two-Course Dinner"))
            val result = open("find/paddleboarding", tap = "Full-Day Paddleboarding Lesson")
            assertTrue(result, result.contains("QUICK VIEW") && result.contains("Bristol Partners"))
            // The deal list feed gives no deal a segment, so a segment's list is the empty state.
            val list = open("deal_list/2/22")
            assertTrue(list, list.contains("WATCH THIS SPACE!"))
            val unknown = open("nowhere")
            assertTrue(unknown, unknown.contains("Surf's down, dudes.") && unknown.contains("Home Page"))
        } finally {
            server.stop()
        }
    }
}
