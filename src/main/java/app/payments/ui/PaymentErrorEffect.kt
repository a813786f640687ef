package app.payments.ui

import androidx.compose.runtime.MutableState
import app.payments.PaymentsState

// Shows an error dialog when the payment response holds an error
suspend fun PaymentErrorEffect(
    state: PaymentsState,
    message: MutableState<String>,
    isError: MutableState<Boolean>
) {
    if (state.paymentResponse.isError()) {
        // A null error or a null message falls back to the generic retry text.
        message.value = state.paymentResponse.error?.message
            ?: "Please try again later or try another payment option"
        isError.value = true
    }

}
