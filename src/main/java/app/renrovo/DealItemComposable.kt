/*
 * Renders the sort-option list in a bottom sheet. It marks as selected the option whose value
 * equals the stored index. It hands PaymentMethodsList a kind-0 SheetActionLambda, which hides the
 * sheet and then saves the tapped option.
 */
package app.renrovo

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.search.SortOptions
import app.ui.components.PaymentMethodsList
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class DealItemComposable(
    private val scope: CoroutineScope,
    private val owner: AppSettings,
    private val onClick: () -> Unit,
    private val index: Int,
) : @Composable (SheetState) -> Unit {
    @Composable
    override fun invoke(sheetState: SheetState) {
        // The option matching the stored index, or null when none matches.
        val options = SortOptions.options
        val currentSelection = options.firstOrNull { it.value == index }
        // Keyed on the four captured objects, so one handler instance survives recompositions
        // until one of them changes. Index is not a key because the handler never reads it.
        val sheetAction = remember(sheetState, scope, owner, onClick) {
            SheetActionLambda(0, scope, sheetState, owner, onClick)
        }
        PaymentMethodsList(options, currentSelection, sheetAction)
    }
}
