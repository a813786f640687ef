/*
 * A suspend block that branches on the auth profile request. On error it launches
 * NavigateLoginLambda in the AuthViewModel's scope and returns. On success it reloads checkout,
 * and if payment countries have not loaded successfully, it resets them and refetches them on the
 * IO dispatcher.
 */
package app.routes

import app.auth2.AuthState
import app.auth2.AuthViewModel
import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.payments.discountResponseUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ApiState

class HandlePaymentLambda(
    val state: AuthState,
    val scope: AuthViewModel,
    val viewModel: CheckoutViewModel,
    val navigator: RouteNavigator,
    val dealKey: String,
    val priceOption: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A profile request that is neither error nor success leaves everything unchanged.
        when {
            state.profileRequest.isError() -> {
                scope.scope.launch(block = NavigateLoginLambda(navigator, dealKey, priceOption))
                return
            }

            state.profileRequest.isSuccess() -> {
                viewModel.reload(force = false, silent = false)
                if (!viewModel.uiState.value.paymentCountries.isSuccess()) {
                    viewModel.stateFlow.update { it.copy(paymentCountries = ApiState()) }
                    viewModel.scope.launch(Dispatchers.IO, block = { discountResponseUpdate(viewModel) })
                }
            }
        }
    }
}
