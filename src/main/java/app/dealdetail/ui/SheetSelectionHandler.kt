/*
 * Turns a selection in a sheet list into a hide-then-act sequence. Mode 0 treats the payload as a
 * DealGroupPrice, and any other mode treats it as a DealPrice. In both cases the sheet is hidden
 * in a new coroutine in scope. When that job completes, a SheetActionLambda built with the choice,
 * onSelected, priceState and a mode tag is called with the completion cause.
 */
package app.dealdetail.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.renrovo.SheetActionLambda
import app.deal2.DealGroupPrice
import app.deal2.DealPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SheetSelectionHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onSelected: Function1<*, *>,
    private val priceState: MutableState<*>,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(payload: Any?) {
        when (mode) {
            0 -> {
                // A payload of any other type throws ClassCastException here, before anything is
                // launched.
                val data = payload as DealGroupPrice
                val hide = HideSheetCoroutine(sheetState)
                scope.launch(block = hide)
                    .invokeOnCompletion { SheetActionLambda(sheetState, onSelected, data, priceState, 6).invoke(it) }
            }

            else -> {
                val data = payload as DealPrice
                val hide = HideSheetCoroutine(sheetState)
                scope.launch(block = hide)
                    .invokeOnCompletion { SheetActionLambda(sheetState, onSelected, data, priceState, 7).invoke(it) }
            }
        }
    }

}
