package app.profile

import android.app.Activity
import android.content.Context
import android.view.View
import com.gogroopie.m.android.click
import com.gogroopie.m.android.launchApp
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer

/**
 * A test from the app's start against the stand-in, through the MORE tab's login page (openLogin);
 * logInMember logs the data file's member in there (the tab then shows the member's menu). One job per class: the app keeps started state
 * in static fields, so each class runs in its own JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class MemberTest {
    val server = ApiServer(port = 0).start()
    lateinit var activity: Activity

    @After
    fun stop() = server.stop()

    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)

    /** Starts the app and opens the login page from the MORE tab; returns the app's window. */
    fun openLogin(): View {
        activity = launchApp(server.baseUrl).get()
        val root = activity.window.decorView
        settle(5000)
        click(root, "OK, got it!")
        settle(3000)
        click(root, "MORE")
        settle(3000)
        click(root, "Sign in or Register")
        settle(3000)
        return root
    }

    fun logInMember(): View {
        val root = openLogin()
        type(root, "Your email", "anna.lewis@example.com")
        type(root, "Enter password", "Sunflower42")
        settle(1000)
        click(root, "Sign In")
        settle(6000)
        return root
    }

    /** After a social sign-in that RPC social answers with 303: the email is asked, the member's is sent; returns the screen then. */
    fun answerEmailQuestion(root: View): String {
        settle(5000)
        val ask = screenText(root)
        assertTrue(ask, ask.contains("Unable to detect your email"))
        type(root, "Your email", "anna.lewis@example.com")
        click(root, "Submit")
        settle(8000)
        return screenText(root)
    }
}
