package app.payments.ui

import androidx.compose.runtime.MutableState
import app.payments.PaymentsState

/**
 * Shows an error popup when the fingerprint response holds an error.
 *
 * @param state Global payment state.
 * @param message Popup error message.
 * @param isError Popup error visibility.
 */
suspend fun SecondaryPaymentErrorEffect(
    state: PaymentsState,
    message: MutableState<String>,
    isError: MutableState<Boolean>
) {
    // This has the same handling as PaymentErrorEffect, but it checks fingerPrintResponse instead
    // of paymentResponse.
    if (state.fingerPrintResponse.isError()) {
        message.value = state.fingerPrintResponse.error?.message
            ?: "Please try again later or try another payment option"
        isError.value = true
    }

}
