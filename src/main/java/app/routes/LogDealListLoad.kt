/*
 * Logs a load_deal_list analytics event with the number of deals in the list, tagged with the
 * category index and its name.
 */
package app.routes

import app.analytics.Analytics
import androidx.compose.runtime.MutableState
import app.common.toCategoryName
import app.settings.CategoriesState
import app.deallist.model.DealListItem

internal suspend fun LogDealListLoad(index_: Int, listHolder: CategoriesState, dealListState: MutableState<List<DealListItem>>) {
    // Index 0 always logs; any other index logs only once the page number is not 0.
    if ((index_ != 0) && (listHolder.pageNumber == 0)) return
    val parentIds = dealListState.value
        .mapNotNull { it.parentId.toString().ifEmpty { null } }
    if (parentIds.isNotEmpty()) {
        Analytics.logEvent(
            mapOf(
                "ename" to "load_deal_list",
                "etype" to "load",
                "deal_count" to parentIds.size.toString(),
                "segment_name" to index_.toCategoryName(),
                "category_name" to index_.toCategoryName(),
                "category_id" to index_.toString()
            )
        )
    }
}
