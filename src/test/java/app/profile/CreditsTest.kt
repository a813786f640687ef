/*
 * Logs the member in, opens Credits and expects the credit table with its start date and the £5
 * amount.
 */
package app.profile

import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test

class CreditsTest : MemberTest() {
    @Test
    fun creditsShowTheCreditTable() {
        val root = logInMember()
        click(root, "Credits")
        settle(3000)
        val credits = screenText(root)
        assertTrue(credits, credits.contains("Start Date") && credits.contains("Nov 2, 2024") && credits.contains("£5"))
    }
}
