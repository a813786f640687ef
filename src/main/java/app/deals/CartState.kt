package app.deals

import android.content.Context
import app.deallist.model.DealList
import app.deallist.model.DealListItem
import app.deallist.model.SearchDealOptions
import app.search.filterDeals
import com.gogroopie.m.android.MyApp
import state.RequestState

/**
 * State of [DealRepository]: the deal list (feed S1) with the time it was loaded, the deal
 * opened on its own, the search phrase the search screen applies to the list, and whether the
 * search page has loaded once.
 */
data class CartState(
    val timestamp: Int,
    val dealListState: RequestState,
    val dealState: RequestState,
    val searchPhrase: String,
    @JvmField val initiallyLoaded: Boolean,
) {
    /** The deals of the loaded list; empty while the list is not loaded. */
    val deals: List<DealListItem>
        get() = (dealListState.data as DealList?)?.dealList ?: emptyList()

    /** Whether a user is logged in: a user token is stored. */
    val local: Session get() = Session

    object Session {
        fun isLoggedIn(): Boolean {
            val prefs = MyApp.context?.getSharedPreferences("gogroopiePrefs", Context.MODE_PRIVATE)
            return !prefs?.getString("userToken", "").isNullOrEmpty()
        }
    }

    /**
     * The deals of a segment, of one category unless [categoryId] is 0, in the order of [sort]:
     * 1 price low to high, 2 price high to low, anything else the feed's ordering.
     */
    fun getDeals(segmentId: Int, categoryId: Int, sort: Int): List<DealListItem> {
        val list = deals.filter {
            it.segmentId == segmentId && (categoryId == 0 || it.categories.contains(categoryId.toString()))
        }
        return when (sort) {
            1 -> list.sortedBy { it.amount }
            2 -> list.sortedByDescending { it.amount }
            else -> list.sortedBy { it.ordering }
        }
    }

    /** The deals of a segment and category in the feed's ordering. */
    fun loadDeals(segmentId: Int, categoryId: Int, sort: Int): List<DealListItem> =
        getDeals(segmentId, categoryId, sort)

    /** The loaded deals that match the search phrase, by the search rules of app.search. */
    fun searchResults(): List<DealListItem> =
        filterDeals(deals, emptyList(), SearchDealOptions(searchText = searchPhrase, searchSort = null))
}
