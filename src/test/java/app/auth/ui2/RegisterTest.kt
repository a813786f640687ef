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

/** Register from the login screen's CREATE ACCOUNT against the stand-in: a new email signs up and is logged in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun newEmailRegistersAndIsLoggedIn() {
        val activity = launchApp(server.baseUrl).get()
        settle(5000)
        val root = activity.window.decorView
        if (screenText(root).contains("OK, got it!")) click(root, "OK, got it!")
        settle(3000)
        click(root, "MORE")
        settle(3000)
        click(root, "Sign in or Register")
        settle(3000)
        click(root, "CREATE ACCOUNT")
        settle(3000)
        type(root, "Your email", "new.member@example.com")
        type(root, "Enter password", "Tulip2026")
        settle(1000)
        click(root, "Sign up")
        settle(6000)
        val after = screenText(root)
        println("REGISTER after:\n$after")
        assertTrue(after, after.contains("Sign Out"))
    }
}
