/*
 * A suspend block that passes its message to CheckoutViewModel.loadHistoryTransaction, and skips
 * the call when the message is empty.
 */
package app.routes

import app.payments.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope

class ApplyStatusLambda(val message: String, val navigator: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (message.isNotEmpty()) {
            navigator.loadHistoryTransaction(message)
        }
    }
}
