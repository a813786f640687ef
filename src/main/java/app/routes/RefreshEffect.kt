/*
 * Launches clearing of the payment card update on the IO dispatcher and returns without waiting.
 */
package app.routes

import app.payments.CheckoutViewModel
import app.payments.clearPaymentCardUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun refreshEffect(source: CheckoutViewModel) {
    source.scope.launch(Dispatchers.IO) {
        clearPaymentCardUpdate(source)
    }
}
