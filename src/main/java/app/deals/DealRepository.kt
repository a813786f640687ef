/*
 * Keeps the deal list and the single-deal request in one StateFlow of CartState and updates it
 * from background coroutines. refresh starts a load of the whole list unless one is running or a
 * finished one is still fresh. loadDeal works out the deal state from whatever list state is
 * stored when it is called. So if it runs while the list is still loading, the deal state is only
 * reset. The last two methods write the deal state directly or pass into loadDeal.
 */
package app.deals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deallist.model.DealList
import app.deallist.model.DealListItem
import app.util2.loadDealList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ApiState
import state.RequestState

class DealRepository : ViewModel() {

    /**
     * A timestamp of 0 means the freshness check can never skip the first refresh.
     */
    val state = MutableStateFlow(CartState(0, RequestState(), RequestState(), "", false))
    /**
     * Observers read this read-only view, and all writes go through state.
     */
    val stateHolder = state.asStateFlow()

    fun refresh() {
        val currentTimestamp = (System.currentTimeMillis() / 1000).toInt()
        val currentState = stateHolder.value
        // A load already in flight is not started a second time.
        if (currentState.dealListState.isLoading()) {
            return
        }
        // a finished list stays valid for 15 minutes
        if (
            currentState.dealListState.isFinished() && currentState.timestamp + 900 > currentTimestamp
        ) {
            return
        }
        // The timestamp is set when the load starts, not when it ends. For example, a load started
        // at 1000 stays fresh until 1900 however long it took.
        state.update {
            it.copy(
                timestamp = currentTimestamp,
                dealListState = ApiState()
            )
        }
        // The result replaces only dealListState, so fields written while the load ran are kept.
        viewModelScope.launch(Dispatchers.IO) {
            val result = loadDealList()
            state.update { it.copy(dealListState = result) }
        }
    }

    fun loadDeal(dealKey: String, dealId: Int, isFailure: Boolean) {
        if (!isFailure) {
            // The compareAndSet loop retries until the reset is applied to an unchanged snapshot.
            // It is skipped on failure, so the earlier deal state stays until it is set again
            // below.
            do {
                val prev = state.value
            } while (
                !state.compareAndSet(
                    expect = prev,
                    update = prev.copy(
                        dealState = RequestState()
                    )
                )
            )
        }
        val retryTime = if (isFailure) {
            180
        } else {
            45
        }
        val currentState = state.value
        if (currentState.dealListState.isSuccess()) {
            // The cast assumes a successful list state holds a DealList or null. An unknown key
            // gives an empty DealListItem, and its segment is then used to pick the related deals.
            val dealList = currentState.dealListState.data as DealList?
            val deal = dealList?.dealList?.firstOrNull { it.dealKey == dealKey } ?: DealListItem()
            viewModelScope.launch(Dispatchers.IO) {
                // The related deals: the other deals of the same segment, at most six.
                val related = dealList?.dealList.orEmpty()
                    .filter { it.segmentId == deal.segmentId && it.parentId != deal.parentId }.take(6)
                state.update { it.copy(dealState = RequestState(data = related)) }
            }
            return
        }
        // With an errored list the deal state becomes a fresh ApiState. When the list is neither
        // successful nor errored, nothing more happens.
        if (currentState.dealListState.isError()) {
            do {
                val prev = state.value
            } while (
                !state.compareAndSet(
                    expect = prev,
                    update = prev.copy(
                        dealState = ApiState()
                    )
                )
            )
        }
    }

    /** Marks the deal opened on its own as not available (the detail page's verification sheet was dismissed). */
    fun markDealNotAvailable(dealKey: String) {
        state.update { it.copy(dealState = ApiState(message = "Deal is not available", name = dealKey)) }
    }

    /** Once the detail page has its deal (or failed to), the repository's copy of it follows. */
    fun dealPageLoadEffect(request: RequestState, dealKey: String) {
        if (request.isFinished()) {
            // The dealId is always 0 here, and a failed page request takes the failure path in
            // loadDeal.
            loadDeal(dealKey, 0, request.isError())
        }
    }
}
