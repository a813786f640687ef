/*
 * Robolectric test of Google sign-in. Tapping the second unlabelled button must start an activity
 * for result; the test answers it with an account holding only an id token, and MemberTest's
 * answerEmailQuestion completes the email step, after which Sign Out must show.
 */
package app.auth.ui2

import app.profile.MemberTest
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import com.gogroopie.m.android.clickUnlabelled
import com.gogroopie.m.android.settle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Google sign-in: the account's id token goes to RPC social; an unknown one (303) asks for the email and sends again. */
class SocialSignInTest : MemberTest() {
    /** The signed-in account as Google's sign-in activity hands it back (id token only). */
    private fun googleAccount(idToken: String): GoogleSignInAccount {
        // The account is written as a SafeParcel and read back through the class's CREATOR, which
        // is how it is read out of an intent.
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 3, idToken, false)
        SafeParcelWriter.writeString(parcel, 9, "google-user", false)
        SafeParcelWriter.writeTypedList(parcel, 10, emptyList<com.google.android.gms.common.api.Scope>(), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Without rewinding to position 0, createFromParcel would start reading after the written
        // data.
        parcel.setDataPosition(0)
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel)
    }

    @Test
    fun googleTokenWithoutAccountAsksForTheEmailThenSignsIn() {
        val root = openLogin()
        // Index 1 picks the second unlabelled clickable; FacebookSignInTest uses index 0.
        clickUnlabelled(root, 1)
        settle(1000)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The result intent carries the account under the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", googleAccount("google-id-7781")))
        val after = answerEmailQuestion(root)
        assertTrue(after, after.contains("Sign Out"))
    }
}
