package app.payments

import app.ui.LoadingOverlay
import kotlinx.coroutines.flow.update
import payments.model.RemoteDeletePaymentCardRequest
import state.RequestState

public suspend fun deletePaymentCardResponseUpdate(
    deletePaymentCardRequest: RemoteDeletePaymentCardRequest,
    viewModel: CheckoutViewModel,
) {
    val deletePaymentCardResponse: RequestState =
        LoadingOverlay.deletePaymentCard(deletePaymentCardRequest)
    viewModel.state.update { it.copy(deletePaymentCardResponse = deletePaymentCardResponse) }
    // Reload starts only after the delete response is stored, so state already holds that result.
    viewModel.reload(true, true)
}
