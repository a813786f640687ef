/*
 * Fetches the transaction for an id and stores the result in checkout state.
 */
package app.payments

import kotlinx.coroutines.flow.update
import checkout.CheckoutHelpers

suspend fun CheckoutViewModel.loadTag(tag: String) {
        val result = CheckoutHelpers.loadTransaction(tag)
        stateFlow.update { it.copy(transaction = result) }
    }
