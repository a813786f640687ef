/*
 * Jumps a lazy list, without animation, to the target item's position when run in a coroutine.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import app.nav.ListItem
import kotlinx.coroutines.CoroutineScope

class ScrollToItemAction(
    private val items: List<ListItem>,
    private val target: ListItem,
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val index = items.indexOf(target)
        // indexOf returns -1 when the target is absent, and in that case nothing scrolls.
        if (index >= 0) {
            listState.scrollToItem(index)
        }
    }
}
