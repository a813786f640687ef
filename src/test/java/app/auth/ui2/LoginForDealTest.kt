/*
 * Launches the app against a local ApiServer with a deal link, taps Buy Now while signed out and
 * logs in on the form that appears. It then expects the order confirmation, so logging in must
 * continue to checkout.
 */
package app.auth.ui2

import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.tapEnabled
import com.gogroopie.m.android.type
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** Logging in from a deal's login link goes on to buying the deal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginForDealTest {
    /**
     * Port 0 lets the system pick a free port, and the app reaches it through baseUrl.
     */
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun loginWithADealKeyGoesOnToBuy() {
        val root = launchApp(server.baseUrl, "https://x/deal/kx3p9q2mvd").get().window.decorView
        settle(4000)
        click(root, "OK, got it!")
        // Polls up to 15 times at 2 s each, so the deal page gets at most 30 s to show Buy Now.
        repeat(15) { if (!screenText(root).contains("Buy Now")) settle(2000) }
        tapEnabled(root, "Buy Now")
        settle(4000)
        type(root, "Your email", "anna.lewis@example.com")
        type(root, "Enter password", "Sunflower42")
        settle(1000)
        click(root, "Sign In")
        settle(8000)
        val buy = screenText(root)
        // Both texts together show that the buy screen opened after sign-in.
        assertTrue(buy, buy.contains("CONFIRM YOUR ORDER") && buy.contains("Your Credits"))
    }
}
