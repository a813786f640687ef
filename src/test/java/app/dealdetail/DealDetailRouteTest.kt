package app.dealdetail

import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.settleUntil
import com.gogroopie.m.android.tapEnabled
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The deal detail route opened by its link, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealDetailRouteTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun dealPageShowsTheDealAndBuyNowLoggedOutGoesToLogin() {
        val root = launchApp(server.baseUrl, "https://x/deal/kx3p9q2mvd").get().window.decorView
        settle(4000)
        click(root, "OK, got it!")
        // settleUntil waits for the given text to appear and returns text that the assertion below
        // searches.
        val deal = settleUntil(root, "Buy Now")
        assertTrue(deal, deal.contains("Two-Course Dinner with Prosecco for Two") && deal.contains("QUICK VIEW"))
        tapEnabled(root, "Buy Now")
        val login = settleUntil(root, "Forgot your password?")
        // Buy Now being absent shows that the login page took the deal page's place rather than
        // adding to it.
        assertTrue(login, !login.contains("Buy Now") && login.contains("Forgot your password?"))
    }
}
