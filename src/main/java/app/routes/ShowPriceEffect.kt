/*
 * Passes the numeric price option to the checkout view model as a string.
 */
package app.routes

import app.payments.CheckoutViewModel

suspend fun ShowPriceEffect(
    buyViewModel: CheckoutViewModel,
    priceOption: Int
) {
    buyViewModel.selectPriceOption(priceOption.toString())
}
