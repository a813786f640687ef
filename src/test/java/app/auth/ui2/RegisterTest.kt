package app.auth.ui2

import app.profile.MemberTest
import com.gogroopie.m.android.type
import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test

/** Register from the login screen's CREATE ACCOUNT against the stand-in: a new email signs up and is logged in. */
class RegisterTest : MemberTest() {
    @Test
    fun newEmailRegistersAndIsLoggedIn() {
        val root = openLogin()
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
