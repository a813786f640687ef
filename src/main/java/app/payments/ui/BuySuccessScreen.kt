/*
 * Shows the post-purchase screen as a two-column lazy grid that fills the available space, with
 * all item building handed to LazyGridContent. Both the span function and the grid content are
 * cached with remember, so recompositions reuse them.
 */
package app.payments.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.nav.NavigatorLocal
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import flow.collect.LambdaDispatcher
import state.RequestState

@Composable
internal fun BuySuccessScreen(
    dealCount: Int?,
    showBanner: Boolean = false,
    relatedDeals: RequestState,
    allLoaded: Boolean,
    onLoadMore: () -> Unit
) {
    val navigator = NavigatorLocal.current
    // Created once for the composition and not a key of the content below, so every rebuilt grid
    // content gets the same span function.
    val itemFunction = remember { LambdaDispatcher(25) as LazyGridItemSpanScope.() -> GridItemSpan }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        content = remember(
            navigator,
            showBanner,
            relatedDeals,
            dealCount,
            allLoaded,
            onLoadMore
        ) {
            LazyGridContent(
                itemFunction,
                relatedDeals,
                dealCount,
                allLoaded,
                navigator,
                showBanner,
                onLoadMore
            )
        }
    )
}
