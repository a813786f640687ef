/*
 * Search parameters; searchText and searchSort have no default but still accept null.
 */
package app.deallist.model

data class SearchDealOptions(
    val searchText: String?,
    val minRange: Double? = null,
    val maxRange: Double? = null,
    val searchSort: SortOption?,
    val excludeDealKeys: List<String>? = null,
    val segments: List<Int>? = null
)
