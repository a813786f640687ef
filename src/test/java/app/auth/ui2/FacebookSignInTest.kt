package app.auth.ui2

import app.profile.MemberTest
import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.gogroopie.m.android.clickUnlabelled
import com.gogroopie.m.android.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Facebook sign-in: the access token from Facebook's login activity goes to RPC social; an unknown one (303) asks for the email. */
class FacebookSignInTest : MemberTest() {
    @Test
    fun facebookTokenWithoutAccountAsksForTheEmailThenSignsIn() {
        val root = openLogin()
        clickUnlabelled(root, 0)
        settle(1000)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component?.className)
        // Facebook's activity hands back the request it was given with the access token.
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-5521", request.applicationId, "fb-user", request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        val after = answerEmailQuestion(root)
        assertTrue(after, after.contains("Sign Out"))
    }
}
