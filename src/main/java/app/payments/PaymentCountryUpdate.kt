/*
 * Loads the transaction for the given country code and stores it in historyTransaction, not in
 * transaction.
 */
package app.payments

import checkout.CheckoutHelpers
import kotlinx.coroutines.flow.update

public suspend fun paymentCountryUpdate(
    countryCode: String,
    viewModel: CheckoutViewModel,
) {
    val loading = CheckoutHelpers.loadTransaction(countryCode)
    viewModel.stateFlow.update { it.copy(historyTransaction = loading) }
}
