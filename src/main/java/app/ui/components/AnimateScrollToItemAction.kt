/*
 * Scrolls a lazy list with animation to a target item's position and then reports that item
 * through onScrolled. It is a suspend function object run in a coroutine scope; the scope argument
 * is not used. A failed scroll skips the callback, and a failing callback is only printed.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import app.nav.ListItem
import kotlinx.coroutines.CoroutineScope

class AnimateScrollToItemAction(
    private val listState: LazyListState,
    private val items: List<ListItem>,
    private val target: ListItem,
    private val onScrolled: (ListItem) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val index = items.indexOf(target)
            listState.animateScrollToItem(index)
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here means onScrolled runs only after the scroll has finished without
            // throwing.
            return
        }
        try {
            onScrolled.invoke(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The form Java callers use, with the unused continuation slot of a suspend lambda. */
    constructor(
        listState: LazyListState,
        items: List<ListItem>,
        target: ListItem,
        onScrolled: (ListItem) -> Unit,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(listState, items, target, onScrolled)
}
