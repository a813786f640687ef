package app.renrovo

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.deal.block.DealBlockLarge
import app.deal.block.DealBlockSmall
import app.deallist.model.DealListItem

/**
 * A cell of the deal grids of [GridItemsLambda]: the deal at the index, as a large block when the
 * grid has one column ([expanded]) and a small one otherwise, as in the deal list screen.
 */
internal class GridItemContent(
    private val kind: Int,
    private val items: List<Any?>,
    private val expanded: Boolean,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val deal = items[index] as DealListItem
        if (expanded) DealBlockLarge(deal) else DealBlockSmall.render(deal)
    }
}
