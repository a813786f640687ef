/*
 * Signs the member out and checks that the MORE tab's sign-in header returns and the stored login
 * values are removed.
 */
package app.profile

import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignOutTest : MemberTest() {
    @Test
    fun signOutClearsTheMemberAndShowsTheSignInHeader() {
        val root = logInMember()
        click(root, "Sign Out")
        settle(3000)
        val more = screenText(root)
        assertTrue(more, more.contains("Sign in or Register") && !more.contains("Hi, Anna"))
        // A null default is used so the check requires the keys to be gone, not just blank.
        assertNull(prefs().getString("userToken", null))
        assertNull(prefs().getString("memberId", null))
    }
}
