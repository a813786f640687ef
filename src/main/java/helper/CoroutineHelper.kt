package helper

import app.deallist.model.DealList
import app.util2.loadDealList
import state.ApiState
import state.RequestState

object CoroutineHelper {
    /**
     * The home page's deals: the deal feed (loadDealList) grouped by segment id, the keys the home
     * sections read (2 products, 4, 5, 6). A failed load is passed on as it is.
     */
    suspend fun awaitRegularDeals(): RequestState {
        val state = loadDealList()
        val deals = state.data as? DealList ?: return state
        return ApiState(data = deals.dealList.groupBy { it.segmentId })
    }
}
