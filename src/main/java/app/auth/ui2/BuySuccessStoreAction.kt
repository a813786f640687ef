/*
 * Finishes the purchase-flow sign-in once the profile request succeeds: it copies the stored
 * member id and email into the app's user identity, clears the loading flag, then pops the current
 * screen and may open the buy screen.
 */
package app.auth.ui2

import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.loading.CartController
import app.nav.RouteNavigator
import app.util2.AppUtils3
import com.gogroopie.m.android.MyApp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun buySuccessStoreAction(
    session: AuthState,
    loadingState: CartController,
    viewModel: AuthViewModel,
    navigator: RouteNavigator,
    dealKey: String,
    priceOption: Int,
) {
    // Returns before any side effect, so the loading flag is left unchanged when the profile
    // request has not succeeded.
    if (!session.profileRequest.isSuccess()) return

    if (MyApp.instance != null) {
        val memberId = AppUtils3.getPreference("memberId", "")
        val memberEmail = AppUtils3.getPreference("memberEmail", "")
        MyApp.setUserIdentity(memberId, memberEmail)
    }

    loadingState.setLoading(false)

    viewModel.viewModelScope.launch {
        navigator.popBackStack()
        // A key of zero or one character only pops back; for example dealKey "ab" with priceOption
        // 3 opens "buy/ab/3".
        if (dealKey.length > 1) {
            val targetRoute = "buy/{dealKey}/{priceOption}"
                .replace("{dealKey}", dealKey)
                .replace("{priceOption}", priceOption.toString())
            navigator.onScreenChange(targetRoute)
        }
    }
}
