/*
 * A suspend block that copies the chosen deal key, price option and selected price amount into the
 * checkout state flow.
 */
package app.routes

import app.dealdetail.DealDetailState
import app.payments.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class StartBuyLambda(val navigator: CheckoutViewModel, val dealKey: String, val priceOption: Int, val dealOption: DealDetailState) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // With no selected price, the stored amount is 0.0.
        val p = dealOption.selectedPrice?.amount ?: 0.0
        navigator.stateFlow.update { it.copy(dealKey = dealKey, selectedPriceOption = priceOption) }
        navigator.stateFlow.update { it.copy(selectedPriceAmount = p) }
    }
}
