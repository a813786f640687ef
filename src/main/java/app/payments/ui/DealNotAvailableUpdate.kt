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
import app.payments.CheckoutViewModel
import app.ui.components.BorderButton
import app.ui.components.SubmitButton

class DealNotAvailableUpdate(
    private val viewModel: CheckoutViewModel,
    private val showDialog: MutableState<Boolean>,
    private val isBuilding: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
            BorderButton(
                text = "Cancel",
                width = 100.dp,
                false,
                backgroundColor = Color.Transparent,
                onClick = { showDialog.value = false },
            )
            // isBuilding is set and the dialog is closed even when there is no board.
            SubmitButton(
                text = "Delete card",
                width = 150.dp,
                isLoading = false,
                onClick = {
                    isBuilding.value = true
                    viewModel.getDealData().payload.board?.let { board ->
                        viewModel.getDealsParams()?.let { params ->
                            viewModel.setDealsParams(params.copy(last_deal_id = board.items.lastOrNull()?.id ?: 0))
                        }
                        // Removal comes after the params update, which reads the board's last item
                        // id first.
                        viewModel.removeBoardFromAdapter(board.id)
                    }
                    showDialog.value = false
                },
            )
        }
    }
}
