package app.routes

import orders.OrderViewModel

suspend fun RefreshOrderEffect(orderViewModel: OrderViewModel) {
    // No checks are made. Every call triggers refresh on the given view model.
    orderViewModel.refresh()
}
