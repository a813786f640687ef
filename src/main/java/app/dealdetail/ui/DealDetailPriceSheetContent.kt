/*
 * Builds the content of a bottom sheet that lists the prices a deal can be paid at. The list comes
 * from the chosen group price when the deal has group options and that group has prices. Otherwise
 * it comes from the deal's own prices. The current price is marked as selected. Picking an entry
 * goes through a remembered SheetSelectionHandler in its DealPrice mode, which hides the sheet and
 * then hands the pick to its completion action.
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
class DealDetailPriceSheetContent(
    private val dealDetail: DealItem,
    private val groupPrice: DealGroupPrice?,
    private val price: DealPrice,
    private val scope: CoroutineScope,
    private val onSelected: Function1<*, *>,
    private val priceState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(sheetState: SheetState) {
        val paymentMethods: List<DealPrice> =
            if (dealDetail.hasGroupOptions && groupPrice != null && groupPrice.prices.isNotEmpty()) {
                // Only elements that are DealPrice instances are kept, so this list can be shorter
                // than groupPrice.prices.
                groupPrice.prices.filterIsInstance<DealPrice>()
            } else {
                dealDetail.prices
            }
        PaymentMethodsList(
            paymentMethods = paymentMethods,
            selected = price,
            onSelected = remember(sheetState, scope, onSelected) {
                SheetSelectionHandler(
                    mode = 1,
                    onSelected = onSelected,
                    scope = scope,
                    sheetState = sheetState,
                    priceState = priceState
                )
            }
        )

    }
}
