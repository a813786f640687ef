/*
 * Loads the payment countries into state, then asks the view model to select a default address
 * once they are stored.
 */
package app.payments

import app.util2.AppUtils
import kotlinx.coroutines.flow.update

public suspend fun discountResponseUpdate(viewModel: CheckoutViewModel) {
    val countries = AppUtils.loadPaymentCountries()
    viewModel.stateFlow.update { it.copy(paymentCountries = countries) }
    viewModel.selectDefaultAddress()
}
