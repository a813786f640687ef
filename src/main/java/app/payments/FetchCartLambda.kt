package app.payments

import helpers.CoroutineHelper
import kotlinx.coroutines.flow.update
import payments.model.PaymentBuyData

suspend fun CheckoutViewModel.fetchCart(deal: PaymentBuyData) {
        val result = CoroutineHelper.loadCart(deal)
        // Replaces the cart state with this result; clearOrder resets it to an empty RequestState.
        stateFlow.update { it.copy(cart = result) }
    }
