/*
 * Renders one lazy-grid cell as a full-width row with a fixed background colour. The row holds a
 * single large deal block for the given item. The instance is itself the composable cell content,
 * so it can be passed anywhere a LazyGridItemScope content lambda is expected.
 */
package app.homepage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.deallist.model.DealListItem
import app.deal.block.DealBlockLarge

internal class BackgroundRowItem(
    private val category: DealListItem
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(lazyGridItemScope: LazyGridItemScope) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF6078EA)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) { DealBlockLarge(category) }
    }
}
