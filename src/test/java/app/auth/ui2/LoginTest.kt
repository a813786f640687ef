package app.auth.ui2

import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.type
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

/** Log in from the MORE tab against the stand-in: empty fields first, then the data file's member. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun emptyFieldsShowTheBannerAndTheMemberLogsIn() {
        val activity = launchApp(server.baseUrl).get()
        settle(5000)
        val root = activity.window.decorView
        click(root, "OK, got it!")
        settle(3000)
        click(root, "MORE")
        settle(3000)
        click(root, "Sign in or Register")
        settle(3000)
        click(root, "Sign In")
        settle(2000)
        val empty = screenText(root)
        println("LOGIN empty:\n$empty")
        assertTrue(empty, empty.contains("Invalid username or password"))
        type(root, "Your email", "anna.lewis@example.com")
        type(root, "Enter password", "Sunflower42")
        settle(1000)
        click(root, "Sign In")
        settle(6000)
        val after = screenText(root)
        println("LOGIN after:\n$after")
        assertTrue(after, after.contains("Sign Out"))
    }
}
