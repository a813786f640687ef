/*
 * Draws the button row of a dialog that offers to delete a saved card. The dialog's visibility and
 * the chosen card reference are MutableState objects owned by the caller, so both buttons act only
 * by writing to or passing on that shared state.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.deal.block.DealBlockLambda
import app.payments.CheckoutViewModel
import app.ui.components.BorderButton
import app.ui.components.SubmitButton

class DealNotAvailableUpdate(
    private val viewModel: CheckoutViewModel,
    private val showDialog: MutableState<Boolean>,
    private val cardReference: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
            // Cancel only hides the dialog; the card reference keeps its value.
            BorderButton(
                text = "Cancel",
                width = 100.dp,
                false,
                backgroundColor = Color.Transparent,
                onClick = { showDialog.value = false },
            )
            // Sends the delete for the card in cardReference and closes the dialog; the saved
            // cards reload once the answer is in.
            SubmitButton(
                text = "Delete card",
                maxWidth = 150.dp,
                isLoading = false,
                onClick = { DealBlockLambda(viewModel, cardReference, showDialog, 2)() },
            )
        }
    }
}
