/*
 * A suspend function object that, once launched, calls hide on the given sheet state. It suspends
 * until that animation ends or the job is cancelled.
 */
package app.dealdetail.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class ShowSheetCoroutine(
    val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.sheetState.hide()
    }
}
