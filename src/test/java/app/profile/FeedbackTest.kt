/*
 * Sends order feedback as the member. Tapping Send with nothing filled in shows both validation
 * messages. A rating and text are then entered and Send is tapped again, and the answer is read
 * from a dialog.
 */
package app.profile

import com.gogroopie.m.android.click
import com.gogroopie.m.android.clickDescribed
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class FeedbackTest : MemberTest() {
    @Test
    fun feedbackIsCheckedThenSent() {
        val root = logInMember()
        click(root, "Orders")
        settle(3000)
        click(root, "Add feedback")
        settle(3000)
        click(root, "Send")
        settle(1000)
        val empty = screenText(root)
        assertTrue(empty, empty.contains("Please select a rating") && empty.contains("Please provide your feedback"))
        // Picks a star among the views described as "star", which sets the rating the first Send
        // said was missing.
        clickDescribed(root, "star", 3)
        type(root, "Please let us know your thoughts", "Lovely dinner")
        settle(500)
        click(root, "Send")
        settle(5000)
        // The answer shows in an alert dialog, a window of its own.
        val sent = screenText(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sent, sent.contains("Thanks for your feedback!"))
    }
}
