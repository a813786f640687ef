package app.settings

import soltetia.model.SegmentGroup
import soltetia.model.SolteTiaTile
import state.RequestState

/**
 * The segments with their categories, and what the deal lists show of them: the chosen sort,
 * header and tab keys, page and filter.
 */
data class CategoriesState(
    val request: RequestState = RequestState(),
    val segments: List<SegmentGroup> = emptyList(),
    val selectedSort: Int = 0,
    /** The same sort as its SortOptions code (4 price low to high, 5 high to low). */
    val sortValue: Int = 0,
    val selectedIndex: Int = 0,
    val tabKey: Int = 0,
    /** The category the deal list shows: the route's category id, then the chip picked (0 all). */
    val pageNumber: Int = 0,
    /** The segment the segments screen shows, products (2) until one is picked. */
    val activeSegmentId: Int = 2,
) {
    val selectedSegmentId: Int get() = activeSegmentId

    /** The deal list's sort (1 price low to high, 2 high to low): the same value as [selectedSort]. */
    val headerKey: Int get() = selectedSort

    /** The deal list's category filter: the same value as [pageNumber]. */
    val selectedFilterId: Int get() = pageNumber

    /** The category tiles of the segment [segmentId]; empty when it is not loaded. */
    fun categoriesFor(segmentId: Int): List<SolteTiaTile> =
        segments.firstOrNull { it.segmentId == segmentId }?.items ?: emptyList()

    /** The categories a deal list of [segmentId] can be filtered by. */
    fun getFilters(segmentId: Int): List<SolteTiaTile> = categoriesFor(segmentId)
}
