/*
 * Builds the body of a lazy list with one entry per item. Colors, coroutine scope, list state,
 * click callback and the shared selection state all pass to the IconStarUpdate item renderer.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.nav.ListItem
import app.renrovo.IndexedItemLambda
import kotlinx.coroutines.CoroutineScope

class LazyListContent(
    private val items: List<ListItem>,
    private val borderColor: Color,
    private val textColor: Color,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onItemClick: (ListItem) -> Unit,
    private val selectedState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    /**
     * The parameter is named scope0 so it does not clash with the scope field, which holds the
     * CoroutineScope passed to the renderer.
     */
    override fun invoke(scope0: LazyListScope) {
        // With a null key, entries are identified by position, so reordering items does not carry
        // per-item state with them.
        scope0.items(
            count = items.size,
            key = null,
            contentType = IndexedItemLambda(items, 15, NullResultLambda.NoResult),
            itemContent = IconStarUpdate(items, borderColor, textColor, selectedColor, unselectedColor, scope, listState, items, onItemClick, selectedState)
        )
    }
}
