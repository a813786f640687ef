package app.homepage

import androidx.compose.runtime.Composable

import app.deal.block.DealBlockLarge
import app.deallist.model.DealListItem

/** One grid cell showing a deal as a large block. */
@Composable
fun GridItemContent(deal: DealListItem) {
    // Used for the leading six entries of each home grid section.
    DealBlockLarge(deal)
}
