/*
 * Shows a discount-code entry field, with an error message above it when discountResponse reports
 * an error and a spinner while it is loading. The typed text lives in local remembered state, and
 * pressing the Go key passes it to DiscountActionFunction.
 */
package app.payments.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.payments.CheckoutViewModel
import state.RequestState
import app.theme.LocalColors
import app.ui.components.formInput

@Composable
fun DiscountForm(paymentsViewModel: CheckoutViewModel, discountResponse: RequestState, onType: () -> Unit) {
    // The text survives recomposition only here; the parent hears about edits through onType,
    // never the value itself.
    var value by remember { mutableStateOf("") }
    // The error message is read with !!, so error must be non-null whenever isError() is true.
    if (discountResponse.isError()) Text(
        text = discountResponse.error!!.message,
        modifier = Modifier
            .padding(5.dp)
            .fillMaxWidth(),
        color = LocalColors.current.error500,
        fontSize = 16.sp
    )
    if (discountResponse.isLoading()) CircularProgressIndicator(
        modifier = Modifier.width(30.dp),
        color = LocalColors.current.error500,
        trackColor = Color.White
    )
    // On Go, the current text is wrapped in a new state holder and passed with paymentsViewModel
    // and 2 to DiscountActionFunction, and the function it returns is called at once.
    formInput(
        value = value,
        label = "",
        onValueChange = {
            value = it
            onType()
        },
        onAction = { DiscountActionFunction(paymentsViewModel, mutableStateOf<Any?>(value), 2)() },
        imeAction = ImeAction.Go,
    )
}
