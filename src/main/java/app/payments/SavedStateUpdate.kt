package app.payments

import kotlinx.coroutines.flow.update
import l1.f_2
import payments.model.PaymentCard

public suspend fun savedStateUpdate(viewModel: CheckoutViewModel) {
    val empty = f_2.loadPaymentCards()
    viewModel.state.update { it.copy(paymentCards = empty) }
    // A failed result is still stored above, but no card is preselected and the tab stays
    // unchanged.
    if (empty.isSuccess()) {
        val paymentCards = empty.data as List<PaymentCard>
        if (paymentCards.isNotEmpty()) {
            // Preselect the first saved card and switch to the saved-cards tab
            viewModel.state.update { it.copy(activePaymentCardRef = paymentCards[0].reference) }
            viewModel.setTab("saved")
        }
    }
}
