package app.routes

import app.payments.CheckoutViewModel

suspend fun RefreshOrderEffect(orderViewModel: CheckoutViewModel) {
    // No checks are made. Every call resets the checkout for the next order.
    orderViewModel.restart()
}
