/*
 * Checks the member's MORE tab after login (greeting, credits, Edit Profile) and that Customer
 * Contact opens an external URL carrying the stored user token.
 */
package app.profile

import com.gogroopie.m.android.click
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MoreLoggedInTest : MemberTest() {
    @Test
    fun moreShowsTheSummaryAndCustomerContactCarriesTheMember() {
        val root = logInMember()
        val more = screenText(root)
        assertTrue(more, more.contains("Hi, Anna") && more.contains("YOUR CREDITS") && more.contains("£5") && more.contains("Edit Profile"))
        click(root, "Customer Contact")
        settle(1000)
        val url = shadowOf(activity).nextStartedActivity.data.toString()
        // The token in the URL must equal the one that login saved under userToken in
        // gogroopiePrefs.
        assertTrue(url, url.startsWith("https://www.deals.example/auth/") && url.contains("?page=contact&token=" + prefs().getString("userToken", "") + "&email="))
    }
}
