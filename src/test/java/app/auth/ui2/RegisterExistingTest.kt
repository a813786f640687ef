package app.auth.ui2

import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/** Register: empty fields show the banner; an email that has an account (code 5) logs in with the same credentials. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterExistingTest {
    private val server = ApiServer(port = 0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun registeringAnExistingMemberLogsIn() {
        val root = launchApp(server.baseUrl).get().window.decorView
        settle(5000)
        click(root, "OK, got it!")
        settle(3000)
        click(root, "MORE")
        settle(3000)
        click(root, "Sign in or Register")
        settle(3000)
        click(root, "CREATE ACCOUNT")
        settle(3000)
        click(root, "Sign up")
        settle(2000)
        val empty = screenText(root)
        assertTrue(empty, empty.contains("Invalid username or password") && !empty.contains("Sign Out"))
        type(root, "Your email", "anna.lewis@example.com")
        type(root, "Enter password", "Sunflower42")
        settle(1000)
        click(root, "Sign up")
        settle(8000)
        val after = screenText(root)
        assertTrue(after, after.contains("Hi, Anna") && after.contains("Sign Out"))
    }
}
