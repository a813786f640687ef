package app.routes

import app.dealdetail.DealDetailState
import app.payments.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class StartBuyLambda(val navigator: CheckoutViewModel, val dealKey: String, val priceOption: Int, val dealOption: DealDetailState) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The price is read from the selected price at invocation time.
        val p = dealOption.selectedPrice.price
        // Key and option are set in one update, then the price in a second.
        navigator._uiState.update { it.copy(dealKey = dealKey, selectedPriceOption = priceOption) }
        navigator._uiState.update { it.copy(dealPrice = p) }
    }
}
