/*
 * Loads the deal by key into both the detail view model and the repository, and does nothing when
 * the key is empty.
 */
package app.routes

import app.dealdetail.DealDetailViewModel
import app.deals.DealRepository

internal suspend fun SubmitCodeEffect(
    dealKey: String,
    priceOption: Int,
    dealViewModel: DealDetailViewModel,
    authViewModel: DealRepository
) {
    if (dealKey.isNotEmpty()) {
        dealViewModel.loadDeal(dealKey, priceOption)
        authViewModel.loadDeal(dealKey, 4, false)
    }
}
