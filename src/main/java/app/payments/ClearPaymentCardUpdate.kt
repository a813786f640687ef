/*
 * Fetches a key through CheckoutHelpers.loadAdyenKey and stores the resulting request state in the
 * view model's adyenKey field.
 */
package app.payments

import checkout.CheckoutHelpers
import kotlinx.coroutines.flow.update
import state.RequestState

public suspend fun clearPaymentCardUpdate(viewModel: CheckoutViewModel) {
    val clear: RequestState =
        CheckoutHelpers.loadAdyenKey()
    viewModel.stateFlow.update { it.copy(adyenKey = clear) }
}
