package app.browse

import android.content.Intent
import android.net.Uri
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.click
import com.gogroopie.m.android.clickIconAfter
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settleLaidOut
import com.gogroopie.m.android.topWindow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/**
 * The browsing screens against the API stand-in: the app starts as the launcher starts it (the
 * update notice acknowledged), then each screen is opened by its link in a new start. The screen is
 * tall enough for home's lazy grid to lay out every section.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h4000dp")
class BrowseRoutesTest {
    @Test
    fun browsingScreensShowTheStandInData() {
        val server = ApiServer(port = 0).start()
        fun open(route: String?, tap: String? = null, newLink: String? = null, sortBy: String? = null): String {
            val activity = launchApp(server.baseUrl, route?.let { "https://x/$it" })
            val root = activity.get().window.decorView
            settleLaidOut(root, 5000)
            runCatching { click(root, "OK, got it!") }
            settleLaidOut(root, 5000)
            tap?.let { click(root, it); settleLaidOut(root, 4000) }
            // The bar's first icon opens the sort sheet in its own window.
            sortBy?.let { clickIconAfter(root, "Spring Products"); settleLaidOut(root, 2000); click(topWindow(), it); settleLaidOut(root, 3000) }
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
            // Home: each segment's section with its deals (the special-offer badge on one), under the tab bar.
            val home = open(null)
            assertTrue(home, listOf("More products for you", "Wireless Sports Earbuds", "Special offer", "Lake District", "Kids' Indoor Play",
                "Paddleboarding", "Spa Breaks", "More Activities", "DISCOVER").all { it in home })
            val discover = open("segments")
            assertTrue(discover, discover.contains("TRAVEL") && discover.contains("Tech & Gadgets"))
            // A Discover category opens the deal list of that category in the segment shown.
            val category = open("segments", tap = "Tech & Gadgets")
            assertTrue(category, category.contains("Wireless Sports Earbuds") && !category.contains("Star Map") && !category.contains("TRAVEL"))
            // Campaign: the deals that share a keyword with the campaign's (garden, outdoor, earbuds).
            val campaign = open("deals/spring/2")
            assertTrue(campaign, campaign.contains("Spring Products") && campaign.contains("Star Map") && campaign.contains("Paddleboarding") && !campaign.contains("Two-Course Dinner"))
            // Its sort sheet orders it: highest price first.
            val sorted = open("deals/spring/2", sortBy = "Price: High to Low")
            assertTrue(sorted, listOf("Paddleboarding", "Star Map", "Earbuds").map { sorted.indexOf(it) }.let { it[0] in 0 until it[1] && it[1] < it[2] })
            val search = open("find/paddleboarding")
            assertTrue(search, search.contains("Full-Day Paddleboarding Lesson") && !search.contains("Two-Course Dinner"))
            val result = open("find/paddleboarding", tap = "Full-Day Paddleboarding Lesson")
            assertTrue(result, result.contains("QUICK VIEW") && result.contains("Bristol Partners"))
            // A segment's list holds its deals; a category without deals shows the empty state.
            val list = open("deal_list/4/0")
            assertTrue(list, list.contains("Travel") && list.contains("Lake District") && !list.contains("Earbuds"))
            val empty = open("deal_list/2/23")
            assertTrue(empty, empty.contains("WATCH THIS SPACE!"))
            val unknown = open("nowhere")
            assertTrue(unknown, unknown.contains("Surf's down, dudes.") && unknown.contains("Home Page"))
        } finally {
            server.stop()
        }
    }
}
