/*
 * Edits the member's first name and saves it. Back on MORE, the greeting must show the new name.
 */
package app.profile

import com.gogroopie.m.android.click
import com.gogroopie.m.android.fieldValue
import com.gogroopie.m.android.screenText
import com.gogroopie.m.android.settle
import com.gogroopie.m.android.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileEditTest : MemberTest() {
    @Test
    fun savedNameIsSentAndReloaded() {
        val root = logInMember()
        click(root, "Edit Profile")
        settle(3000)
        // The field starts out holding the logged-in member's first name.
        assertEquals("Anna", fieldValue(root, "First Name"))
        type(root, "First Name", "Annie")
        click(root, "Save Changes")
        settle(5000)
        val more = screenText(root)
        assertTrue(more, more.contains("Hi, Annie"))
    }
}
