/*
 * Logged in, the WISHLIST tab must show the two deals the server holds for the member. Removing
 * one must leave exactly the other on the server, and adding a deal from its own page must add its
 * pid there too. serverList reads the member's wish-list feed afresh on each call, so every check
 * sees the latest sync.
 */
package app.wishlist

import app.profile.MemberTest
import com.gogroopie.m.android.click
import com.gogroopie.m.android.clickIconAfter
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.settleUntil
import com.gogroopie.m.android.screenText
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The wish list of the data file's member, loaded from the stand-in and synced to it. */
class WishListSyncTest : MemberTest() {
    private val dinner = "Two-Course Dinner with Prosecco for Two"
    private val lakes = "2-Night Lake District Break with Breakfast"

    private fun serverList() = URL(server.baseUrl + "feeds/users/w_c0ffee12ab34cd56ef7890a1b2c3d4e5.js").readText()

    @Test
    fun loggedInTheListIsLoadedFromAndSyncedToTheServer() {
        val root = logInMember()
        // Waiting for Sign Out holds the test until the logged-in screen shows.
        settleUntil(root, "Sign Out")
        click(root, "WISHLIST")
        val list = settleUntil(root, lakes)
        assertTrue(list, list.contains(dinner) && list.contains(lakes))
        // The newest first: the last close removes the dinner.
        clickIconAfter(root, "close")
        settle(4000)
        val after = screenText(root)
        assertTrue(after, after.contains(lakes) && !after.contains(dinner))
        // Comparing the whole pid list proves that a single item is left.
        assertEquals(listOf("48357"), Regex("\"pid\":\"(\\d+)\"").findAll(serverList()).map { it.groupValues[1] }.toList())
        // Added on another deal's page.
        val deal = launchApp(server.baseUrl, "https://x/deal/b7hw2tq8zn").get().window.decorView
        settleUntil(deal, "Sold by ")
        // The icon after the "Sold by " text is the control that adds this deal to the list.
        clickIconAfter(deal, "Sold by ")
        settle(3000)
        assertTrue(serverList(), serverList().contains("\"pid\":\"48302\""))
    }
}
