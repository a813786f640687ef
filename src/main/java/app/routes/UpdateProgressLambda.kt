/*
 * Copies a positive share value from a deal into checkout state.
 */
package app.routes

import app.deal2.DealItem
import app.payments.CheckoutViewModel
import kotlinx.coroutines.flow.update

suspend fun updateProgressLambda(
    viewModel: CheckoutViewModel,
    dealItem: DealItem
) {
    dealItem.shareValue.let { value ->
        if (value > 0)
            viewModel.stateFlow.update { it.copy(shareValue = value) }
    }
}
