/*
 * Loads the saved payment cards into state. When the cards load successfully and the list is
 * non-empty, the first card is preselected and the saved tab is opened.
 */
package app.payments

import kotlinx.coroutines.flow.update
import checkout.CheckoutHelpers
import payments.model.PaymentCard

public suspend fun savedStateUpdate(viewModel: CheckoutViewModel) {
    val empty = CheckoutHelpers.loadPaymentCards()
    viewModel.stateFlow.update { it.copy(paymentCards = empty) }
    // On a failed or still-pending load, only paymentCards changes, and the active card and tab
    // stay as they were.
    if (empty.isSuccess()) {
        val paymentCards = empty.data as List<PaymentCard>
        if (paymentCards.isNotEmpty()) {
            // Preselect the first saved card and switch to the saved-cards tab
            viewModel.stateFlow.update { it.copy(activePaymentCardRef = paymentCards[0].reference) }
            viewModel.setTab("saved")
        }
    }
}
