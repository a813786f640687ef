/*
 * Reloads the user's remote profile and, on success, copies member and subscription ids into
 * preferences. It also saves any new wish-list token and refreshes the view model's source when
 * one is stored. The profile result is published to state whether or not the load succeeded.
 */
package app.auth2

import android.content.Context
import app.email.AppUtils
import app.profile.model.UserProfile
import app.util2.AppUtils3
import com.gogroopie.m.android.MyApp
import kotlinx.coroutines.flow.update

class MemberSubscriptionSync(
    private val userEmail: String,
    private val memberEmail: String,
    private val viewModel: AuthViewModel
) {
    suspend fun run() {
        val result = AppUtils.loadRemoteProfile2(userEmail)
        if (result.isSuccess()) {
            val profileData = result.data as UserProfile?
            if (memberEmail.isNotEmpty()) {
                AppUtils3.putPreference("memberEmail", memberEmail)
                AppUtils3.putPreference("memberId", profileData?.profile?.mid ?: "")
                AppUtils3.putPreference("subscriptionEmail", memberEmail)
                AppUtils3.putPreference("subscriptionId", profileData?.profile?.mid ?: "")
            }
            val newToken = profileData?.profile?.wishListToken
            if (newToken != null && newToken.isNotEmpty()) {
                val settings = MyApp.instance?.applicationContext?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
                settings?.edit()?.putString("wishListToken", newToken)?.apply()
                viewModel.source?.refresh()
            }
        }
        viewModel.state.update { current ->
            current.copy(profileRequest = result)
        }
    }
}
