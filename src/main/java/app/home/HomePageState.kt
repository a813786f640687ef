package app.home

import rpc.model.DeepLinkParams
import state.RequestState

/**
 * Immutable; changes go through copy so each update replaces the whole value.
 */
data class HomePageState(val updateTime: Int, @JvmField val regularDeals: RequestState, @JvmField val deepLinkingParams: DeepLinkParams?, @JvmField val shouldNavigateToDeepLink: Boolean) {
    // The Java routes read the fields and SessionRefresher the getters.
    fun getRegularDeals(): RequestState = regularDeals
    fun getDeepLinkingParams(): DeepLinkParams? = deepLinkingParams
    fun getShouldNavigateToDeepLink(): Boolean = shouldNavigateToDeepLink
}
