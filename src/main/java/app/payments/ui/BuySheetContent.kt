/*
 * Builds the body of a country-picker bottom sheet. It reads the loaded country list, using an
 * empty list when none has loaded, and passes it with the current choice to the list. Picking a
 * country stores it through the view model, animates the sheet closed in the given scope, and
 * clears the show flag once the sheet is hidden.
 */
package app.payments.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.payments.CheckoutViewModel
import app.payments.PaymentsState
import staticpages.PaymentCountry
import app.ui.components.PaymentMethodsList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal fun buySheet(
    paymentsState: PaymentsState,
    coroutineScope: CoroutineScope,
    handlers: CheckoutViewModel,
    showBuySheet: MutableState<Boolean>,
): @Composable (SheetState) -> Unit = { sheetState ->
    val countries = paymentsState.paymentCountries.data as List<PaymentCountry>? ?: emptyList()
    // Positional, like the list's other callers: the countries, the chosen one, the choice.
    PaymentMethodsList(
        countries,
        paymentsState.selectedPaymentCountry,
        { country ->
            handlers.selectPaymentCountry(country as PaymentCountry)

            coroutineScope.launch { hideSheet(sheetState) }.invokeOnCompletion {
                // The completion handler runs even if the hide coroutine is cancelled, so the flag
                // drops only when the sheet has actually closed.
                if (!sheetState.isVisible) {
                    showBuySheet.value = false
                }
            }
        }
    )
}
