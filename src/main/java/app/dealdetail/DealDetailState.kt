/*
 * Immutable deal-screen state: request states per deal key, plus the selected deal and price.
 */
package app.dealdetail

import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealPrice
import state.RequestState

data class DealDetailState(
    val deals: Map<String, RequestState>,
    val selectedDealKey: String,
    val selectedPriceId: Int,
    val selectedGroupPrice: DealGroupPrice?,
) {
    
    /**
     * Computed once per copy; null when the selected deal has no data or no price matching
     * selectedPriceId.
     */
    val selectedPrice: DealPrice? = getSelectedDealState().data?.let { deal ->
        deal as DealItem
        deal.prices?.find { it.priceId == selectedPriceId }
    }

    fun getSelectedDealState(): RequestState {
        return deals[selectedDealKey] ?: RequestState()
    }
}
