/*
 * Checks start-up with no server listening. The app is launched against a free local port, the
 * deal load fails and the failure message shows. An ApiServer is then started on that same port,
 * and tapping "Try again" loads the deals. The server has to start only after the failing launch,
 * and it is stopped in finally.
 */
package app.browse

import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/**
 * The start-up with the stand-in down: the deal load fails and the initial route offers
 * "Try again", which loads once the stand-in answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartUpFailureTest {
    @Test
    fun aFailedDealLoadOffersTryAgainWhichLoadsOnceTheServerIsBack() {
        // Binding port 0 and closing the socket at once gives a port that is free with nothing
        // listening on it, so the first deal load cannot connect.
        val port = java.net.ServerSocket(0).use { it.localPort }
        val activity = launchApp("http://127.0.0.1:$port/")
        settle(5000)
        val root = activity.get().window.decorView
        val failed = screenText(root)
        assertTrue(failed, failed.contains("We are unable to load deals"))
        // This is the same port as the launch URL, so the retry reaches this server without the
        // app being relaunched.
        val server = ApiServer(port = port).start()
        try {
            click(root, "Try again")
            settle(5000)
            val retried = screenText(root)
            assertTrue(retried, !retried.contains("We are unable to load deals") && retried.contains("DISCOVER"))
        } finally {
            server.stop()
        }
    }
}
