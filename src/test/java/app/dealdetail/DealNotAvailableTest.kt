package app.dealdetail

import com.gogroopie.m.android.settleUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** A deal key the deal feed does not know, opened by its link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealNotAvailableTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun aDealTheFeedDoesNotKnowIsNotAvailable() {
        // openDeal launches the deal's link and taps away the update notice. This key only needs
        // to be absent from the feed.
        val (_, root) = openDeal(server, "zz00000000")
        val screen = settleUntil(root, "Deal is not available")
        assertTrue(screen, screen.contains("Deal is not available"))
    }
}
