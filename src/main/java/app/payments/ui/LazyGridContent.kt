/*
 * Fills a lazy grid. A BuySuccessItem header always comes first. After it comes either a loading
 * cell while the request runs or, once the request has finished with a category and data present,
 * a heading, one cell per deal and a view-more footer. Implementing the function type lets an
 * instance be passed wherever grid content is expected.
 */
package app.payments.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import app.common.toCategoryName
import app.deallist.model.DealListItem
import app.homepage.GridItemContent2
import app.nav.RouteNavigator
import app.renrovo.IndexedItemLambda
import state.RequestState

class LazyGridContent(
    private val contentType: LazyGridItemSpanScope.() -> GridItemSpan,
    private val listState: RequestState,
    private val category: Int?,
    private val allLoaded: Boolean,
    private val navigator: RouteNavigator,
    private val isGridLayout: Boolean,
    private val onLoadMore: () -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.item(span = contentType) {
            with(BuySuccessItem(navigator, isGridLayout)) { Content() }
        }
        // While the request is unfinished, only the loading cell follows the header.
        if (!listState.isFinished()) {
            scope.item(span = contentType) {
                with(LoadingItemContent) { this@item() }
            }
        } else if (category != null) {
            val cat = listState.data as List<DealListItem>?
            if (cat != null) {
                // Only category 2 shows its own lowercased name; for example, category 5 shows
                // "deals".
                val categoryName = if (category == 2) category.toCategoryName().lowercase() else "deals"
                val categoryTiles = cat
                scope.item(span = contentType) {
                    with(MoreForYouItem(categoryName)) { Content() }
                }
                // There is one cell per tile and no item keys, so cells are tracked by position.
                scope.items(categoryTiles.size, null, null, IndexedItemLambda(categoryTiles, 10, app.ui.wishlist.NullLambda),
                    { GridItemContent2(categoryTiles, 3).Content(it) })
                // The VIEW MORE footer is emitted until every item is loaded.
                if (!allLoaded) {
                    scope.item(span = contentType) {
                        with(ViewMoreOrNoRippleItem(0, onLoadMore)) { ViewMore() }
                    }
                }
            }
        }
    }
}
