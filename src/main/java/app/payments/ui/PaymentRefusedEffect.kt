package app.payments.ui

import androidx.compose.runtime.MutableState

// Shows an error popup when the payment status is REFUSED.
suspend fun PaymentRefusedEffect(
    transactionStatus: String?,
    message: MutableState<String>,
    isError: MutableState<Boolean>
) {
    // This is an exact, case-sensitive match. Null or any other status leaves both states
    // untouched.
    if (transactionStatus == "REFUSED") {
        message.value = "Your payment has been declined or cancelled."
        isError.value = true
    }
}
