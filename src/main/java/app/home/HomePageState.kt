package app.home

import rpc.model.DeepLinkParams
import state.RequestState

/**
 * Immutable; changes go through copy so each update replaces the whole value.
 */
data class HomePageState(val updateTime: Int, val regularDeals: RequestState, val deepLinkingParams: DeepLinkParams?, val shouldNavigateToDeepLink: Boolean)
