/*
 * Runs the logged-out wish list end to end. A deal is added from its page, which must show the
 * confirmation dialog and put the id in the app's shared preferences. The list route then shows it
 * and opens the deal. Removing it from a freshly launched list must clear both the screen and the
 * preferences. Each launchApp gives a new activity, whose decor view is searched on its own.
 */
package app.wishlist

import android.content.Context
import com.gogroopie.m.android.click
import com.gogroopie.m.android.clickIconAfter
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.settleUntil
import com.gogroopie.m.android.topWindow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The wish list from the deal page and the WISHLIST tab, logged out and as the data file's member. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WishListTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    private val dinner = "Two-Course Dinner with Prosecco for Two"

    @Test
    fun loggedOutADealIsAddedListedOpenedAndRemovedInThePreferences() {
        val activity = launchApp(server.baseUrl, "https://x/deal/kx3p9q2mvd").get()
        val root = activity.window.decorView
        settle(4000)
        click(root, "OK, got it!")
        settleUntil(root, "Sold by ")
        clickIconAfter(root, "Sold by ")
        settle(1000)
        // The confirmation shows in its own window, so the topmost window is searched rather than
        // root.
        val dialog = settleUntil(topWindow(), "Got it")
        assertTrue(dialog, dialog.contains("Deal was added to your Wish List"))
        click(topWindow(), "Got it")
        val prefs = activity.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
        // The stored value holds the id in quotes; the later check looks for the bare id, so any
        // remaining trace of it fails.
        assertTrue(prefs.getString("wishLIstItems", ""), prefs.getString("wishLIstItems", "")!!.contains("\"48211\""))
        val wished = launchApp(server.baseUrl, "https://x/wishList").get().window.decorView
        settleUntil(wished, dinner)
        click(wished, dinner)
        val deal = settleUntil(wished, "Buy Now")
        assertTrue(deal, deal.contains("QUICK VIEW"))
        val list = launchApp(server.baseUrl, "https://x/wishList").get().window.decorView
        settleUntil(list, "close")
        clickIconAfter(list, "close")
        val empty = settleUntil(list, "Your wish list is empty.")
        assertTrue(empty, !empty.contains(dinner))
        assertTrue(!prefs.getString("wishLIstItems", "")!!.contains("48211"))
    }

}
