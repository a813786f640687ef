/*
 * Changes the surname and leaves the edit page with the change unsaved. It answers the save prompt
 * dialog with yes, then reopens the page to find the new surname kept.
 */
package app.profile

import com.gogroopie.m.android.click
import com.gogroopie.m.android.clickUnlabelled
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ProfileLeaveTest : MemberTest() {
    @Test
    fun leavingWithUnsavedChangesAsksAndSavesThem() {
        val root = logInMember()
        click(root, "Edit Profile")
        settle(3000)
        type(root, "Surname", "Lewis-Hart")
        settle(500)
        // Taps the first control that has no label, which leaves the page and brings up the save
        // prompt.
        clickUnlabelled(root, 0)
        settle(2000)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(screenText(dialog), screenText(dialog).contains("Save the changes to your profile?"))
        click(dialog, "Yes, I want to update")
        settle(5000)
        click(root, "Edit Profile")
        settle(3000)
        assertTrue(screenText(root), com.gogroopie.m.android.fieldValue(root, "Surname") == "Lewis-Hart")
    }
}
