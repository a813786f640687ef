package app.payments.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.nav.RouteNavigator
import state.RequestState

class LazyGridContent(
    private val contentType: LazyGridItemSpanScope.() -> GridItemSpan,
    private val listState: RequestState<List<Any>>,
    private val category: Int?,
    private val hasMoreItems: Boolean,
    private val navigator: RouteNavigator,
    private val isGridLayout: Boolean,
    private val onLoadMore: () -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The header item is always emitted first, whatever the list state.
        scope.item(span = contentType) {
            Logger2(navigator, isGridLayout)
        }
        // While loading, only a placeholder follows the header.
        if (!listState.isFinished()) {
            scope.item(span = contentType) {
                FirstRouteLambda()()
            }
        } else if (category != null) {
            val cat = listState.data
            if (cat != null) {
                // Only category 2 shows its own lowercased name; every other category is titled
                // "deals".
                val categoryName = if (category == 2) getCategoryName(category).lowercase() else "deals"
                val categoryTiles = cat
                scope.item(span = contentType) {
                    HomeSectionLayout(categoryName)
                }
                scope.items(categoryTiles.size, null, null, IndexedItemLambda(categoryTiles, 10, ReceiverHandler.instance), GridItemContent2(categoryTiles, 3))
                // The footer is emitted only once no more items remain.
                if (!hasMoreItems) {
                    scope.item(span = contentType) {
                        HomeTopSliderUpdate(0, onLoadMore)
                    }
                }
            }
        }
    }
}
