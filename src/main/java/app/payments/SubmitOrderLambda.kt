/*
 * Submits an order and stores the answer; on success it loads the resulting transaction unless
 * already loaded, and refreshes saved cards if asked.
 */
package app.payments

import checkout.CheckoutHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payments.model.PaymentTransaction
import payments.model.RemotePaymentRequest
import state.ApiState

suspend fun CheckoutViewModel.performSubmitOrder(request: RemotePaymentRequest) {
        val submission = CheckoutHelpers.submitOrder(request)
        stateFlow.update { it.copy(paymentResponse = submission) }

        if (submission.isSuccess()) {
            // A successful submission carries the transaction id as its data.
            val transactionId = submission.data as String
            val existing = uiState.value.transaction
            // Only fetch the transaction when it is not already loaded for this id
            if (!(existing.isSuccess() && (existing.data as PaymentTransaction).transactionId == transactionId)) {
                stateFlow.update { it.copy(transaction = ApiState()) }
                scope.launch(Dispatchers.IO) { loadTag(transactionId) }
            }

            // doSave 1 forces a silent card reload, so current cards stay shown meanwhile.
            if (request.doSave == 1) {
                reload(true, true)
            }
        }
    }
