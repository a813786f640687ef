package app.payments

import app.analytics.Analytics
import kotlinx.coroutines.flow.update
import state.RequestState

public suspend fun clearPaymentCardUpdate(viewModel: CheckoutViewModel) {
    val clear: RequestState =
        Analytics.loadAdyenKey()
    // Only adyenKey is replaced. Every other field keeps its value.
    viewModel.state.update { it.copy(adyenKey = clear) }
}
