/*
 * Callback taking a transaction id and a status. It pops the current screen, then navigates to the
 * buyResponse route built from the payment state and both arguments, then clears the checkout
 * draft.
 */
package app.routes

import app.nav.RouteNavigator
import app.payments.CheckoutViewModel
import app.payments.PaymentsState

class BuyResponseCallback(
    val navigator: RouteNavigator,
    val paymentState: PaymentsState,
    val viewModel: CheckoutViewModel
) : (String, String) -> Unit {

    override operator fun invoke(transactionId: String, status: String) {
        navigator.popBackStack()
        val dealKey1 = paymentState.dealKey
        // Example: deal key "d1", option 2, id "t9" and status "ok" give "buyResponse/d1/2/t9/ok".
        navigator.navigate("buyResponse/{dealKey}/{priceOption}/{transactionId}/{status}"
            .replace("{dealKey}", dealKey1)
            .replace("{priceOption}", paymentState.selectedPriceOption.toString())
            .replace("{transactionId}", transactionId)
            .replace("{status}", status))
        viewModel.clearDraft()
    }
}
