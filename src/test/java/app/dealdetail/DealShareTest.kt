/*
 * Taps the share icon in the deal page's top bar and inspects the intent the activity started. It
 * must be a chooser wrapping a share intent whose subject carries the deal title and whose text is
 * the deal's share link built from its key.
 */
package app.dealdetail

import android.content.Intent
import com.gogroopie.m.android.clickIconAfter
import com.gogroopie.m.android.settleUntil
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The share button of the deal page's top bar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealShareTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun shareOpensTheChooserWithTheDealsLink() {
        val (activity, root) = openDeal(server, "kx3p9q2mvd")
        // Buy Now showing means the deal has loaded, so the top bar already carries the title that
        // clickIconAfter looks for.
        settleUntil(root, "Buy Now")
        // The top bar, after the page: its title, then the share button.
        clickIconAfter(root, "Two-Course Dinner with Prosecco for Two")
        // Robolectric records started activities instead of running them, and nextStartedActivity
        // takes the next one recorded.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Hey, here's a deal I think you'd like... Two-Course Dinner with Prosecco for Two", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://www.dealsite.example/deal/kx3p9q2mvd/share", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
