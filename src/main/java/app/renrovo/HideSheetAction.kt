package app.renrovo

import androidx.compose.material3.SheetState
import app.coroutines.H_2

/**
 * Suspends until the sheet has hidden. The scope argument is ignored.
 */
internal class HideSheetAction(private val sheetState: SheetState) : suspend (H_2) -> Unit {
    override suspend fun invoke(scope: H_2) {
        sheetState.hide()
    }
}
