/*
 * Opens sign-up from the login screen and submits it empty, then with an email that already has an
 * account. The app must then sign in with those credentials rather than refuse the registration.
 */
package app.auth.ui2

import app.profile.MemberTest
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.Assert.assertTrue
import org.junit.Test

/** Register: empty fields show the banner; an email that has an account (code 5) logs in with the same credentials. */
class RegisterExistingTest : MemberTest() {
    @Test
    fun registeringAnExistingMemberLogsIn() {
        val root = openLogin()
        click(root, "CREATE ACCOUNT")
        settle(3000)
        // This first Sign up is sent with both fields empty.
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
        // The first-name greeting together with Sign Out shows that the existing account was
        // logged in.
        assertTrue(after, after.contains("Hi, Anna") && after.contains("Sign Out"))
    }
}
