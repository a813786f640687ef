/*
 * Renders a campaign's deal list. It reads the campaign name and segment from navigation arguments
 * and pushes them into the config store once. It then filters the cart store's loaded deals by the
 * active campaign's keywords and sorts them by the sort chosen in the settings store. The
 * price-sort sheet and the two-card layout are driven by local remembered flags that are shared
 * with the action-bar buttons.
 */
package app.routes

import androidx.compose.runtime.Composable
import app.deallist.model.DealList
import app.remote.config.CampaignConfig
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.config2.LocalConfigStore
import app.renrovo.DealListScreen
import app.deals.CartLocal
import app.deeplink.ActionBarScaffolding
import app.nav.LocalNavigator
import app.payments.ui.StateSetter
import app.search.ComparatorAdapter
import app.search.SortOptions
import app.settings.LocalSettingsStore
import app.ui.components.LoaderScreen

internal object CampaignListRoute {
    @JvmStatic
    @Composable
    fun Content() {
        val navigator = LocalNavigator.current
        val settingsStore = LocalSettingsStore.current
        val cartStore = CartLocal.current
        val configStore = LocalConfigStore.current
        val campaignName = navigator.stringArgument("campaignName")
        val campaignSegment = navigator.stringArgument("campaignSegment")
        // Returning before the remember calls means a route missing either argument shows nothing
        // and never sets the campaign context.
        if (campaignName.isEmpty() || campaignSegment.isEmpty()) return
        val priceExpanded = remember { mutableStateOf(false) }
        // Keyed on Unit, so the context is set only on first composition, not on each
        // recomposition.
        androidx.compose.runtime.LaunchedEffect(Unit) {
            configStore.setCampaignContext(campaignName, campaignSegment)
        }
        val settingsState = settingsStore.state.collectAsState().value
        val cartState = cartStore.state.collectAsState().value
        val configState = configStore.state.collectAsState().value
        val sortOption = settingsStore.state.collectAsState().value.sortValue
        // Starts true, so deals open in the two-card layout.
        val isQuickShip = remember { mutableStateOf(true) }

        // Keywords come from the segment itself when isShow is set, otherwise from the active
        // campaign entry. A config that has not loaded or an unknown campaign name yields an empty
        // list, which filters out every deal.
        val keywords = when {
            !configState.campaignConfig.isSuccess() -> emptyList()
            configState.isShow -> listOf(configState.activeCampaignSegment)
            (configState.campaignConfig.data as CampaignConfig?)?.campaigns?.containsKey(configState.activeCampaignName) != true -> emptyList()
            else -> configState.findActiveEntry()?.keywords ?: emptyList()
        }

        // The title falls back to an empty string when no active entry is found. Inside, a deal is
        // shown only if it shares at least one keyword: keywords [a] keep a deal tagged [a, b] and
        // drop one tagged [c]. An unknown sort value keeps the filtered order.
        ActionBarScaffolding(
            title = if (configState.isShow) "Promotion" else configState.findActiveEntry()?.name ?: "",
            actionBarLambda = ListRouteButtons(priceExpanded, isQuickShip, 0) as @Composable () -> Unit,
            content = {
                LoaderScreen(
                    state = cartState.dealListState,
                    enabled = false,
                    content = {
                        val deals = ((cartState.dealListState.data as DealList?)?.dealList ?: emptyList())
                            .filter { it.keywords.intersect(keywords).isNotEmpty() }
                            .let { list ->
                                SortOptions.options.find { it.value == sortOption }
                                    ?.sortCallback
                                    ?.let { comp -> list.sortedWith(ComparatorAdapter(comp)) }
                                    ?: list
                            }
                        DealListScreen(
                            deals = deals,
                            twoCard = isQuickShip.value,
                            segmentId = null,
                            categories = emptyList(),
                            selectedSegment = settingsState.selectedIndex,
                            showBottomSheet = priceExpanded.value,
                            onCloseSort = remember { StateSetter(priceExpanded, 1) } as () -> Unit,
                            selectedSort = sortOption
                        )
                    }
                )
            }
        )
    }
}
