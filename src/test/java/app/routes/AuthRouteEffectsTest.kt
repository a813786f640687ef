/*
 * Unit-tests two parts of the auth flow. SubscriptionSourceTracker writes the sign-up source to
 * preferences after a social sign-in from a deal, and AuthState.isEmailCheckRequired reacts to the
 * social response's error code.
 */
package app.routes

import android.content.Context
import app.auth.model.RemoteSocialRequest
import app.auth.model.RemoteSocialRequestData
import app.auth2.AuthState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.ApiState

@RunWith(RobolectricTestRunner::class)
class AuthRouteEffectsTest {
    /**
     * Reads the value the tracker stored, which is null when it stored nothing.
     */
    private fun source(): String? =
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            .getString("subscriptionSource", null)

    @Test
    fun socialSignInThatOptsInFromADealRecordsTheBuyPageSource() = runBlocking {
        val request = RemoteSocialRequest("google", "anna.lewis@example.com", 1, "android.deals.example", RemoteSocialRequestData())
        val state = AuthState(socialRequest = request, socialResponse = ApiState(data = "token"))
        // The tracker runs in runBlocking's scope, and passing a deal key makes the recorded
        // source "Buy Page".
        SubscriptionSourceTracker(state, "kx3p9q2mvd").invoke(this)
        assertEquals("Buy Page", source())
    }

    @Test
    fun socialErrorThreeHundredThreeAsksForTheEmail() {
        // Code 303 asks for the email, while another code such as 12 does not.
        assertTrue(AuthState(socialResponse = ApiState("Email required", 303)).isEmailCheckRequired())
        assertFalse(AuthState(socialResponse = ApiState("Unknown account", 12)).isEmailCheckRequired())
    }
}
