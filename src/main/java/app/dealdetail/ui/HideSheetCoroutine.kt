/*
 * A suspend function object, handed to launch, that suspends until the given sheet state finishes
 * hiding. If the job is cancelled, the hide stops and the job completes with a cancellation cause.
 */
package app.dealdetail.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class HideSheetCoroutine(
    val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.sheetState.hide()
    }
}
