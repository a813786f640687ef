/*
 * Shows related deals in a two-column grid, or a small centered spinner while the request is still
 * running, and offers a button to load more. Finished data is cast to a deal list and split into
 * pairs, one row per pair. Each tile click sends an analytics event that ties the clicked deal to
 * oldDealKey. The button is emitted after the Column, so it lands in the caller's layout.
 */
@file:JvmName("RelatedDealsKt")

package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.deal.block.DealBlockSmall
import app.deallist.model.DealListItem
import state.RequestState

/**
 * Renders related deals list
 * @param relatedDeals list of [RequestState] with related [List] of [DealListItem]
 */
@Composable
@JvmName("relatedDeals")
fun RelatedDeals(
    relatedDeals: RequestState,
    oldDealKey: String,
    onLoadMore: () -> Unit,
    allLoaded: Boolean,
) {

    if (
        !relatedDeals.isFinished()
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.width(20.dp),
                color = Color.Black,
                trackColor = Color.White,
            )
        }
        // Returning here means neither the grid nor the load-more button appears until the request
        // finishes, even when allLoaded is false.
        return
    }

    // If data is null, the cast yields null and no rows are drawn, but the button below can still
    // appear. For example, five deals chunk into [0,1], [2,3] and [4], which gives three rows.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        (relatedDeals.data as List<DealListItem>?)?.chunked(2)?.forEach { rowDeals ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // When pipeRealId is null, pipe_id is sent as null rather than as a string.
                DealBlockSmall.render(
                    deal = rowDeals[0],
                    modifier = Modifier.weight(1f),
                ) { dealKey, pipeRealId ->
                    Analytics.track(
                        mapOf(
                            "ename" to "related_deals_click",
                            "etype" to "click",
                            "old_deal_key" to oldDealKey,
                            "deal_key" to dealKey,
                            "pipe_id" to pipeRealId?.toString()
                        )
                    )
                }

                if (rowDeals.size > 1) {
                    DealBlockSmall.render(
                        deal = rowDeals[1],
                        modifier = Modifier.weight(1f),
                    ) { dealKey, pipeRealId ->
                        Analytics.track(
                            mapOf(
                                "ename" to "related_deals_click",
                                "etype" to "click",
                                "old_deal_key" to oldDealKey,
                                "deal_key" to dealKey,
                                "pipe_id" to pipeRealId?.toString()
                            )
                        )
                    }
                } else {
                    // The spacer takes the second weighted slot, so a lone last deal, such as the
                    // fifth of five, keeps half the row width instead of stretching across it.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
    // Tapping the button only calls onLoadMore, so updating relatedDeals and allLoaded is left to
    // the caller.
    if (!allLoaded) {
        BorderButton(text = "VIEW MORE", onClick = onLoadMore)
    }
}
