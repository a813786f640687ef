/*
 * Logs a buy_auth_load event with the price option, title and parent id once the selected deal has
 * loaded and matches this tracker's key; invoking the effect runs track.
 */
package app.routes

import kotlinx.coroutines.CoroutineScope
import app.analytics.Analytics
import app.deal2.DealItem
import app.dealdetail.DealDetailState

internal class BuyAuthLoadTracker(
    private val state: DealDetailState,
    private val dealKey: String,
    private val priceOption: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = track()

    fun track() {
        val dealRequest = state.getSelectedDealState()
        // The key check keeps a loaded but different deal from being logged under this deal key.
        if (dealRequest.isSuccess() && (dealRequest.data as DealItem?)?.dealKey == dealKey) {
            val deal = dealRequest.data as DealItem?
            Analytics.logEvent(
                mapOf(
                    "ename" to "buy_auth_load",
                    "etype" to "load",
                    "deal_key" to dealKey,
                    "price_option" to priceOption.toString(),
                    "title" to (deal?.shortTitle ?: ""),
                    "pipe_id" to (deal?.parentRealId?.toString() ?: "")
                )
            )
        }
    }
}
