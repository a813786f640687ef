package app.search

import com.gogroopie.m.android.click
import com.gogroopie.m.android.clickDescribed
import com.gogroopie.m.android.imeAction
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settleLaidOut
import com.gogroopie.m.android.type
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The SEARCH tab's page: its field searches from the keyboard, and its clear icon empties it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchPageTest {
    @Test
    fun searchTabFieldSearchesAndClears() {
        val server = ApiServer(port = 0).start()
        try {
            val root = launchApp(server.baseUrl).get().window.decorView
            settleLaidOut(root, 5000)
            click(root, "OK, got it!")
            settleLaidOut(root, 3000)
            click(root, "SEARCH")
            settleLaidOut(root, 4000)
            val page = screenText(root)
            // Before any search, the field's hint shows and there is no empty-result message.
            assertTrue(page, page.contains("Search for deals") && !page.contains("No deals found"))
            type(root, "Search for deals", "earbuds")
            // imeAction sends the field's keyboard action, which is what starts the search here.
            imeAction(root)
            settleLaidOut(root, 4000)
            val found = screenText(root)
            // The hint is gone because the field now holds the typed text.
            assertTrue(found, found.contains("Wireless Sports Earbuds with Charging Case") && !found.contains("Search for deals"))
            // The clear icon is reached as the view found by an empty description.
            clickDescribed(root, "")
            settleLaidOut(root, 1000)
            // The field is empty (its hint shows again) on the same results.
            val cleared = screenText(root)
            assertTrue(cleared, cleared.contains("Search for deals") && cleared.contains("Wireless Sports Earbuds with Charging Case"))
            // A phrase holding a slash still opens one results page.
            type(root, "Search for deals", "1/2 price")
            imeAction(root)
            settleLaidOut(root, 4000)
            val slashed = screenText(root)
            // The message quotes the whole phrase, which shows the slash did not split it into
            // another route.
            assertTrue(slashed, slashed.contains("No deals found for \"1/2 price\""))
        } finally {
            server.stop()
        }
    }
}
