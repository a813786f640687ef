/*
 * Logs a search analytics event for a logged-in user with a non-empty phrase, sending at most the
 * first 50 result parent ids.
 */
package app.routes

import app.analytics.Analytics
import androidx.compose.runtime.State
import app.deals.CartState
import app.search.SearchPhrase
import app.deallist.model.DealListItem

// search event
internal suspend fun LogSearchEvent(searchHolder: SearchPhrase, searchState: CartState, resultsState: State<List<DealListItem>>) {
    // No event is logged for an empty phrase, whatever the results are.
    if (searchHolder.phrase.isEmpty()) return
    if (searchState.local.isLoggedIn()) {
        // For example, 80 results give the first 50 non-empty ids joined by commas.
        val parentIds = resultsState.value
            .mapNotNull { it.parentId.toString().ifEmpty { null } }
            .take(50)
            .joinToString(",")
        // An empty join means no usable ids, and then nothing is logged.
        if (parentIds.isNotEmpty()) {
            Analytics.logEvent(
                mapOf(
                    "ename" to "search",
                    "etype" to "load",
                    "search_phrase" to searchHolder.phrase,
                    "items" to parentIds
                )
            )
        }
    }
}
