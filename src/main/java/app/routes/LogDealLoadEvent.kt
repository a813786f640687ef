/*
 * Sends one analytics load event for a deal, but only when the selected deal state reports
 * success.
 */
package app.routes

import app.analytics.Analytics
import app.deal2.DealItem
import app.dealdetail.DealDetailState

suspend fun logDealLoadEvent(state: DealDetailState, dealItem: DealItem) {
    if (state.getSelectedDealState().isSuccess()) {
        val selectedPrice = state.selectedPrice
        val eventProperties = mapOf(
            "ename" to "bp_load_deal",
            "etype" to "load",
            "deal_price" to (selectedPrice?.amount ?: 0.0).toString(),
            "deal_key" to dealItem.dealKey,
            "is_ir" to dealItem.isInstantRedeem.toString(),
            "pipe_id" to dealItem.parentRealId.toString(),
            "is_success" to true.toString()
        )
        Analytics.logEvent(eventProperties)
    }
}
