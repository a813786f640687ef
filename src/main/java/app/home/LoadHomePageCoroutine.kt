/*
 * Suspends until the regular deals arrive, then copies that request state into the owner's state,
 * keeping its other fields. handleDeal can also apply a request state directly.
 */
package app.home

import helper.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import state.RequestState

class LoadHomePageCoroutine(private val owner: SessionRefresher) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val deals = CoroutineHelper.awaitRegularDeals()

        handleDeal(deals)
    }

    fun handleDeal(deals: RequestState) {
        owner.state.update { state ->
            state.copy(regularDeals = deals)
        }
    }
}
