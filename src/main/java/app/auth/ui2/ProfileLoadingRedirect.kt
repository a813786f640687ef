@file:JvmName("ProfileLoadingRedirectKt")

package app.auth.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.auth2.AuthState
import app.auth2.AuthViewModelLocal
import app.loading.DealUseCasesLocal
import app.nav.NavigatorLocal

/**
 * After a sign-in on the login or register route: once the member's profile has loaded, leaves
 * the route, on to the deal's buy page when the sign-in started from one (buySuccessStoreAction).
 */
@Composable
fun onProfileLoadingRedirect(authState: AuthState, dealKey: String, priceOption: Int) {
    val cartController = DealUseCasesLocal.current
    val viewModel = AuthViewModelLocal.current
    val navigator = NavigatorLocal.current
    LaunchedEffect(authState.profileRequest) {
        buySuccessStoreAction(authState, cartController, viewModel, navigator, dealKey, priceOption)
    }
}
