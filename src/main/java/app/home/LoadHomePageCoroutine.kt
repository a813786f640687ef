package app.home

import helper.CoroutineHelper
import kotlinx.coroutines.flow.update
import state.RequestState

class LoadHomePageCoroutine(private val owner: SessionRefresher) {

    suspend operator fun invoke() {
        val deals = CoroutineHelper.awaitRegularDeals()

        handleDeal(deals)
    }

    fun handleDeal(deals: RequestState) {
        // update reruns the lambda if another writer races, so it must stay side-effect free.
        owner.state.update { state ->
            state.copy(regularDeals = deals)
        }
    }
}
