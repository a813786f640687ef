/*
 * Checks a two-option deal. Choosing "Option for two" in the options sheet updates both prices
 * shown, and the related deals come from the deal's own segment.
 */
package app.dealdetail

import com.gogroopie.m.android.click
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

/** A deal with two options: the options sheet, its related deals (the other deals of its segment). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealOptionsTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun anotherOptionChangesThePriceAndTheOtherDealsAreRelated() {
        val (_, root) = openDeal(server, "kx3p9q2mvd")
        settleUntil(root, "Selected option")
        click(root, "Selected option")
        settle(2000)
        // The options sheet is a separate window, so the option is tapped in topWindow().
        click(topWindow(), "Option for two")
        // Waits for the new price. The paddleboarding deal must be among the related deals and the
        // earbuds must not, since related deals are limited to this deal's segment.
        val chosen = settleUntil(root, "52.20")
        assertTrue(chosen, chosen.contains("£52.20") && chosen.contains("£106.20") && chosen.contains("Full-Day Paddleboarding Lesson") && !chosen.contains("Wireless Sports Earbuds"))
    }
}
