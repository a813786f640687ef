package app.payments

import checkout.CheckoutHelpers
import kotlinx.coroutines.flow.update
import payments.model.RemoteFingerPrintRequest

suspend fun CheckoutViewModel.fetchCart(deal: RemoteFingerPrintRequest) {
        val result = CheckoutHelpers.sendFingerPrint(deal)
        // Replaces the fingerprint response with this result; clearOrder resets it to an empty
        // RequestState.
        stateFlow.update { it.copy(fingerPrintResponse = result) }
    }
