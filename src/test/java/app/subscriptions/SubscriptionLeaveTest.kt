/*
 * Logs in a member, changes a frequency to Never on Subscriptions, then leaves through the first
 * unlabelled control; the confirmation dialog must appear, and its Yes must store the change, seen
 * as segment values in the member's feed.
 */
package app.subscriptions

import app.profile.MemberTest
import com.gogroopie.m.android.click
import com.gogroopie.m.android.clickUnlabelled
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Leaving the loaded Subscriptions page with a changed frequency asks first, and saves it. */
class SubscriptionLeaveTest : MemberTest() {
    @Test
    fun leavingWithAChangedFrequencyAsksAndSavesIt() {
        val root = logInMember()
        click(root, "Subscriptions")
        settle(5000)
        click(root, "Never")
        settle(500)
        clickUnlabelled(root, 0)
        settle(2000)
        // The dialog has its own window, so its decor view is searched instead of root.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(screenText(dialog), screenText(dialog).contains("Update subscription?"))
        click(dialog, "Yes, I want to update")
        settle(4000)
        val feed = java.net.URL(server.baseUrl + "feeds/users/s_9a8b7c6d5e4f40312a1b2c3d4e5f6071.js").readText()
        assertTrue(feed, feed.contains("\"segments\":{\"2\":0,\"4\":2}"))
    }
}
