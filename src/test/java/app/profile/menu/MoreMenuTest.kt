package app.profile.menu

import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** The MORE tab from the app's start, logged out: the sign-in header and the static links. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreMenuTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun moreTabLoggedOutShowsSignInHeaderAndLinks() {
        val activity = launchApp(server.baseUrl).get()
        settle(5000)
        val root = activity.window.decorView
        // The update notice sits over the app at start, so it is tapped away before the MORE tab
        // can be reached.
        click(root, "OK, got it!")
        settle(3000)
        click(root, "MORE")
        settle(3000)
        val more = screenText(root)
        assertTrue(more, more.contains("Sign in or Register"))
        assertTrue(more, more.contains("Help & FAQ") && more.contains("Customer Contact") && more.contains("POLICY"))
    }
}
