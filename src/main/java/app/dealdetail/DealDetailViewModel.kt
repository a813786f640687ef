/*
 * Loads deals by key on the IO dispatcher and publishes one immutable DealDetailState through a
 * StateFlow. loadDeal chooses between showing a stored result, refreshing a stale one, or starting
 * a fresh request. Results go through putDealState and are also stored under any related ids the
 * loader reports. selectPrice picks an initial price after a successful load, while changePrice
 * and changeGroupPrice record user choices.
 */
package app.dealdetail

import app.base.BaseViewModel
import app.common.DataUtil
import app.deal2.DealGroupPrice
import app.deal2.DealItem
import app.deal2.DealPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ApiState
import state.RequestState

class DealDetailViewModel : BaseViewModel() {
    private val stateFlow =
        MutableStateFlow(DealDetailState(deals = emptyMap(), "", 0, null))
    @JvmField
    val state =
        stateFlow.asStateFlow()

    /**
     * A priceId of 0 lets selectPrice take the first available price.
     */
    fun loadDeal(dealKey: String, priceId: Int = 0, selectOnLoaded: Boolean = false) {
        val currentState = state.value

        if (currentState.deals.containsKey(dealKey)) {
            // 即使成功或失败，第二次看时也要马上显示内容
            stateFlow.update { it.copy(selectedDealKey = dealKey) }

            val deal = currentState.deals[dealKey]
            // A finished request returns here. When its data is null, updateTime is null too, so
            // the refresh always runs.
            if (deal?.isFinished() == true) {
                // 如果第一次加载失败，则再次加载
                val dealItem = deal.data as DealItem?
                if (selectOnLoaded) {
                    selectPrice(dealItem, priceId)
                }
                // Whole seconds, the unit the comparison gives updateTime: with updateTime 1000,
                // the reload starts once currentTime passes 1900.
                val currentTime = (System.currentTimeMillis() / 1000).toInt()
                val updateTime = dealItem?.updateTime
                // Reload when the update time is missing or older than 15 minutes
                if (updateTime == null || updateTime == 0 || updateTime + 15 * 60 < currentTime) {
                    // The refresh keeps the stored state visible and stores no new ApiState first,
                    // unlike the fresh path below.
                    scope.launch(Dispatchers.IO) {
                        val relatedIds = mutableListOf<String>()
                        // The loader fills relatedIds, and the same result is then stored under
                        // each of them.
                        val result = DataUtil.loadRemoteDeal(dealKey, relatedIds)
                        if (result.isSuccess()) {
                            selectPrice(result.data as DealItem?, priceId)
                        }
                        putDealState(dealKey, result)
                        if (relatedIds.isNotEmpty()) {
                            for (relatedId in relatedIds) {
                                putDealState(relatedId, result)
                            }
                        }
                    }
                }
                return
            } else if (deal?.isLoading() == true) {
                // 如果已经开始加载，则不再重新加载
                return
            }
        }

        // Switching to another deal clears the previous price selection; reloading the current key
        // keeps it.
        if (state.value.selectedDealKey != dealKey) {
            stateFlow.update { it.copy(selectedDealKey = dealKey, selectedPriceId = 0, selectedGroupPrice = null) }
        }
        putDealState(dealKey, ApiState())
        scope.launch(Dispatchers.IO) {
            val relatedIds = mutableListOf<String>()
            val result = DataUtil.loadRemoteDeal(dealKey, relatedIds)
            // Selection is updated before the result is stored, so the loaded deal never appears
            // alongside the reset selection.
            if (result.isSuccess()) {
                selectPrice(result.data as DealItem?, priceId)
            }
            putDealState(dealKey, result)
            if (relatedIds.isNotEmpty()) {
                for (relatedId in relatedIds) {
                    putDealState(relatedId, result)
                }
            }
        }
    }

    private fun selectPrice(deal: DealItem?, priceId: Int) {
        deal ?: return
        // With priceId 0 this takes the first available price, otherwise only that id if
        // available; with no match nothing changes, not even the group price.
        val price = deal.prices.find { it.isAvailable && (priceId == 0 || it.priceId == priceId) }
        val groupPrice = deal.groupPrices.find { it.isAvailable }
        if (price != null) {
            stateFlow.update { it.copy(selectedPriceId = price.priceId, selectedGroupPrice = groupPrice) }
        }
    }

    /** The option the user picked in the deal options sheet. */
    fun changePrice(priceId: Int) {
        stateFlow.update { it.copy(selectedPriceId = priceId) }
    }

    /** The group price the user picked: its selected price, else price 1. */
    fun changeGroupPrice(group: DealGroupPrice) {
        val selected = group.prices.filterIsInstance<DealPrice>().firstOrNull { it.isAvailable }
        stateFlow.update { it.copy(selectedPriceId = selected?.priceId ?: 1, selectedGroupPrice = group) }
    }

    private fun putDealState(dealKey: String, requestState: RequestState) {
        // A write stores the state only; loadDeal selects the deal itself.
        stateFlow.update {
            // Copies rather than mutates so earlier state snapshots stay unchanged; update may
            // rerun this lambda if another write lands first.
            val deals = it.deals.toMutableMap()
            deals[dealKey] = requestState
            it.copy(deals = deals)
        }
    }
}
