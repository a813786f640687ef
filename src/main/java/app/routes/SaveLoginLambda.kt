/*
 * A suspend block that asks DealDetailViewModel to load the deal for its stored deal key and price
 * option.
 */
package app.routes

import app.dealdetail.DealDetailViewModel
import kotlinx.coroutines.CoroutineScope

class SaveLoginLambda(val repository: DealDetailViewModel, val dealKey: String, val priceOption: Int) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        repository.loadDeal(dealKey, priceOption)
    }
}
