/*
 * Lays out the purchase body as a full-width column, with a saved-card pager above a pay button.
 * Paging to a card reports it to the view model. The slider's delete callback instead stores its
 * string in the caller's card input and marks the input valid. The button's spinner follows the
 * state's loading flag.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.payments.CheckoutViewModel
import app.payments.PaymentsState
import app.ui.components.SubmitButton
import app.deal2.DealItem
import payments.model.PaymentCard

@Composable
fun BuyScreenContent(
    viewState: PaymentsState,
    viewModel: CheckoutViewModel,
    payment: DealItem,
    cardInput: MutableState<String>,
    cardValid: MutableState<Boolean>
) {
    Column(
        Modifier.fillMaxWidth()
    ) {
        // A null data value falls back to an empty list, so the pager shows no pages.
        val cards = viewState.paymentCards.data as List<PaymentCard>? ?: emptyList()
        SavedCardsSlider(
            cards,
            viewModel::onPaymentCardSelected,
            { id ->
                cardInput.value = id
                cardValid.value = true
            }
        )
        SubmitButton(
            "Pay now",
            isLoading = viewState.isLoading(),
            onClick = BuyClickTracker(viewModel, payment, 1)::invoke
        )
    }
}
