/*
 * Checks a deal whose option names carry a group before "|". The page opens on the Weekday group
 * at £45. Picking Weekend in the offers sheet then selects that group's first option that is not
 * sold out.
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

/** A deal whose options come in groups ("Weekday|…", "Weekend|…"): the offers sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealGroupPricesTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun anotherOfferSelectsItsFirstOptionNotSoldOut() {
        val (_, root) = openDeal(server, "g5pr2kx8qa")
        val first = settleUntil(root, "Selected offer")
        assertTrue(first, first.contains("Weekday") && first.contains("£45"))
        // Tapping the selected offer opens the offers sheet.
        click(root, "Selected offer")
        settle(2000)
        // The sheet is a window of its own, so the tap goes to topWindow() rather than to root.
        click(topWindow(), "Weekend")
        // The weekend's first option is sold out: its second is selected.
        val chosen = settleUntil(root, "£99")
        assertTrue(chosen, chosen.contains("£99") && chosen.contains("£190") && chosen.contains("Weekend|Spa day for two"))
    }
}
