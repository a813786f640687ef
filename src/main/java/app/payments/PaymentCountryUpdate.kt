package app.payments

import app.ui.LoadingOverlay
import kotlinx.coroutines.flow.update

public suspend fun paymentCountryUpdate(
    countryCode: String,
    viewModel: CheckoutViewModel,
) {
    // The result replaces historyTransaction only. Other state stays untouched.
    val loading = LoadingOverlay.loadHistoryTransaction(countryCode)
    viewModel.state.update { it.copy(historyTransaction = loading) }
}
