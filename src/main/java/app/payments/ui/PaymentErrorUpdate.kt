/*
 * When the payments state's transaction history is in error, copies its message, or a fixed
 * fallback, into the caller's error text and turns the show-error flag on.
 */
package app.payments.ui

import androidx.compose.runtime.MutableState
import app.payments.PaymentsState

// PaymentErrorUpdate: Parse error message from viewState
suspend fun PaymentErrorUpdate(
    viewState: PaymentsState,
    errorMessage: MutableState<String>,
    showError: MutableState<Boolean>
) {
    if (viewState.historyTransaction.isError()) {
        errorMessage.value = viewState.historyTransaction.error?.message
            ?: "Please try again later or try another payment option"
        setBooleanState(showError, true)
    }
}
