/*
 * Deletes a saved payment card through CheckoutHelpers and stores the resulting request state in
 * deletePaymentCardResponse before reloading the view model. A non-suspending wrapper returns the
 * same call as a coroutine body that can be passed to launch.
 */
package app.payments

import checkout.CheckoutHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import payments.model.RemoteDeletePaymentCardRequest
import state.RequestState

public suspend fun deletePaymentCardResponseUpdate(
    deletePaymentCardRequest: RemoteDeletePaymentCardRequest,
    viewModel: CheckoutViewModel,
) {
    val deletePaymentCardResponse: RequestState =
        CheckoutHelpers.deletePaymentCard(deletePaymentCardRequest)
    viewModel.stateFlow.update { it.copy(deletePaymentCardResponse = deletePaymentCardResponse) }
    // The reload runs only after the delete result is stored, so collectors see the response
    // before the reload starts.
    viewModel.reload(true, true)
}

/** The delete as a coroutine body, for launch(block = ...). */
fun DeletePaymentCardResponseUpdate(
    deletePaymentCardRequest: RemoteDeletePaymentCardRequest,
    viewModel: CheckoutViewModel,
): suspend CoroutineScope.() -> Unit = { deletePaymentCardResponseUpdate(deletePaymentCardRequest, viewModel) }
