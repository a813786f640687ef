package app.renrovo

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.search.SortOptions
import app.ui.components.PaymentMethodsList
import settings.AppSettings
import app.coroutines.H_2

/**
 * Lists the sort options. The stored index is compared with each option's value, not its position
 * in the list.
 */
internal class DealItemComposable(
    private val scope: H_2,
    private val owner: AppSettings,
    private val onClick: () -> Unit,
    private val index: Int,
) : @Composable (SheetState) -> Unit {
    @Composable
    override fun invoke(sheetState: SheetState) {
        // The option matching the stored index, or null when none matches.
        val options = SortOptions.options
        val currentSelection = options.firstOrNull { it.value == index }
        // Remembered, so the same lambda is reused across recompositions until one of these keys
        // changes.
        val sheetAction = remember(sheetState, scope, owner, onClick) {
            SheetActionLambda(0, scope, sheetState, owner, onClick)
        }
        PaymentMethodsList(options, currentSelection, sheetAction)
    }
}
