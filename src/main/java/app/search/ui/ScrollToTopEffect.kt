/*
 * Suspending helper that jumps a lazy grid to its first item without animation.
 */
package app.search.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

class ScrollToTopEffect(private val state: LazyGridState) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        state.scrollToItem(0)
    }

}
