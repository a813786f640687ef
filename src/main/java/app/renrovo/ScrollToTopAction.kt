package app.renrovo

import androidx.compose.foundation.lazy.grid.LazyGridState
import app.coroutines.H_2

/**
 * Jumps to the first item without animation. The scope argument is ignored.
 */
internal class ScrollToTopAction(private val listState: LazyGridState) : suspend (H_2) -> Unit {
    override suspend fun invoke(scope: H_2) {
        listState.scrollToItem(index = 0, scrollOffset = 0)
    }
}
