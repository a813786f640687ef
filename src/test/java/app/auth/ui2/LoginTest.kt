/*
 * Submits the login form empty and expects the invalid-credentials banner, then with valid
 * credentials and expects the signed-in screen that offers Sign Out.
 */
package app.auth.ui2

import app.profile.MemberTest
import com.gogroopie.m.android.type
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test

/** Log in from the MORE tab against the stand-in: empty fields first, then the data file's member. */
class LoginTest : MemberTest() {
    @Test
    fun emptyFieldsShowTheBannerAndTheMemberLogsIn() {
        val root = openLogin()
        click(root, "Sign In")
        settle(2000)
        val empty = screenText(root)
        // Printing the screen text puts what the form showed into the test output when the
        // assertion fails.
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
