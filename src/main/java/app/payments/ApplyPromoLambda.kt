/*
 * Stores a payment's loaded promo and recomputes the discount.
 */
package app.payments

import discounts.DiscountValuesHelper
import kotlinx.coroutines.flow.update
import payments.model.RemotePaymentRequest

suspend fun CheckoutViewModel.applyPromo(payment: RemotePaymentRequest) {
        val result = DiscountValuesHelper.loadPromo(payment)
        stateFlow.update { it.copy(discountResponse = result) }
        // Must follow the update: applyDiscount reads discountResponse from state.
        applyDiscount(uiState.value.quantity)
    }
