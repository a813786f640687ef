/*
 * Builds the bottom sheet content for choosing one of a deal's group prices. Every entry of
 * dealDetail.groupPrices is listed, with the given groupPrice marked as selected. A pick goes to a
 * SheetSelectionHandler in mode 0. That handler treats the payload as a DealGroupPrice, hides the
 * sheet in scope and then runs its completion action with onSelected and priceState.
 */
package app.dealdetail.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.components.PaymentMethodsList
import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealPrice
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class DealDetailSheetContent(
    private val dealDetail: DealItem,
    private val groupPrice: DealGroupPrice,
    private val scope: CoroutineScope,
    private val onSelected: Function1<*, *>,
    private val priceState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(sheetState: SheetState) {
        PaymentMethodsList(
            paymentMethods = dealDetail.groupPrices,
            selected = groupPrice,
            onSelected = remember(sheetState, scope, onSelected) {
                SheetSelectionHandler(
                    mode = 0,
                    onSelected = onSelected,
                    scope = scope,
                    sheetState = sheetState,
                    priceState = priceState
                )
            }
        )
    }
}
