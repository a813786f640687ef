/*
 * Robolectric UI test built on MemberTest's openLogin. It submits a wrong password and checks that
 * the banner appears, that the member stays signed out, and that the banner is drawn in warm
 * colours, by reading a pixel of the rendered view. It then submits an email with no account and
 * expects the sign-up form with that email carried over.
 */
package app.auth.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.profile.MemberTest
import com.gogroopie.m.android.click
import com.gogroopie.m.android.fieldValue
import com.gogroopie.m.android.findRoot
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login's error branches against the stand-in: a wrong password, then an email without an account (code 12). */
class LoginErrorsTest : MemberTest() {
    @Test
    fun wrongPasswordShowsTheBannerAndAnUnknownEmailGoesToRegisterFilledIn() {
        val root = openLogin()
        type(root, "Your email", "anna.lewis@example.com")
        type(root, "Enter password", "Tulip2026")
        settle(1000)
        click(root, "Sign In")
        settle(5000)
        val wrong = screenText(root)
        // Sign Out must be absent, so a rejected password cannot pass by logging in anyway.
        assertTrue(wrong, wrong.contains("Invalid username or password") && wrong.contains("Please try again") && !wrong.contains("Sign Out"))
        // The failure's bubble is drawn in the warning colours (orange), not in the success green.
        fun title(n: SemanticsNode): SemanticsNode? = n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Invalid username or password" } == true }
            ?: n.children.firstNotNullOfOrNull(::title)
        // The banner title's node is found by a depth-first search of the unmerged semantics tree;
        // the vertical centre of its bounds gives the row to sample.
        val y = title(findRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInWindow.center.y
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // A pixel near the left edge on that row must have more red than green, which tells the
        // warning colours from the success green.
        val pixel = bitmap.getPixel(2, y.toInt())
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > Color.green(pixel))
        type(root, "Your email", "nobody@example.com")
        settle(1000)
        click(root, "Sign In")
        settle(5000)
        val register = screenText(root)
        assertTrue(register, register.contains("Sign up"))
        // The sign-up form must keep the email that was typed on the login form.
        assertEquals("nobody@example.com", fieldValue(root, "Your email"))
    }
}
