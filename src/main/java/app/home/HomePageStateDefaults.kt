package app.home

import rpc.model.DeepLinkParams
import state.RequestState

/**
 * HomePageState's copy with defaults (what Kotlin compiles as copy$default), callable from Java:
 * a set bit i of [mask] keeps the current value of the (i + 1)-th field instead of the argument.
 */
object HomePageStateDefaults {
    @JvmStatic
    fun copy(
        state: HomePageState,
        updateTime: Int,
        regularDeals: RequestState?,
        deepLinkingParams: DeepLinkParams?,
        shouldNavigateToDeepLink: Boolean,
        mask: Int,
    ): HomePageState = state.copy(
        updateTime = if ((mask and 1) != 0) state.updateTime else updateTime,
        regularDeals = if ((mask and 2) != 0) state.regularDeals else regularDeals!!,
        deepLinkingParams = if ((mask and 4) != 0) state.deepLinkingParams else deepLinkingParams,
        shouldNavigateToDeepLink = if ((mask and 8) != 0) state.shouldNavigateToDeepLink else shouldNavigateToDeepLink,
    )
}
