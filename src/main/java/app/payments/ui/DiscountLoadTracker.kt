/*
 * Reacts to a finished discount lookup in the payments state. On success it clears the caller's
 * loading flag, and on success or error it logs one analytics event with the outcome, the discount
 * code and the deal's details.
 */
package app.payments.ui

import app.analytics.Analytics
import androidx.compose.runtime.MutableState
import app.payments.PaymentsState
import app.deal2.DealItem

// DiscountLoadTracker: Track discount load action
suspend fun DiscountLoadTracker(
    viewState: PaymentsState,
    deal: DealItem,
    isLoading: MutableState<Boolean>
) {
    if (viewState.discountResponse.isSuccess()) {
        isLoading.value = false
    }
    if (viewState.discountResponse.isSuccess() || viewState.discountResponse.isError()) {
        // With no discount request, the event carries an empty discount code.
        val discountCode = viewState.discountRequest?.discountCode ?: ""
        Analytics.logEvent(mapOf(
            "ename" to "bp_load_discount",
            "etype" to "load",
            "is_success" to "${viewState.discountResponse.isSuccess()}",
            "discount_code" to discountCode,
            "is_ir" to "${deal.isInstantRedeem}",
            "deal_key" to deal.dealKey,
            "pipe_id" to "${deal.parentRealId}"
        ))
    }
}
