/*
 * Coroutine body that jumps the grid to its first item at zero offset, without animating.
 */
package app.renrovo

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopAction(private val listState: LazyGridState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(index = 0, scrollOffset = 0)
    }
}
