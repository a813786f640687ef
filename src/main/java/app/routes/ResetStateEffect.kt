package app.routes

import app.payments.CheckoutViewModel

suspend fun ResetStateEffect(orderViewModel: CheckoutViewModel) {
    // All reset logic lives in CheckoutViewModel.restart. This only forwards the call.
    orderViewModel.restart()
}
