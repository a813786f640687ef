/*
 * Renders the deal list for a segment and category from navigation arguments inside an action bar
 * scaffold. One effect resets list state once on entry, and another logs a load whenever the
 * segment, the tab key or the held list changes.
 */
@file:JvmName("DealListRoute")

package app.routes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.common.toCategoryName
import app.deals.CartLocal
import app.nav.NavigatorLocal
import app.deeplink.ActionBarScaffolding
import app.settings.AppSettingsLocal

@Composable
fun DealListRouteContent() {
    val navigator = NavigatorLocal.current
    // toInt throws NumberFormatException if the argument is not a plain integer, for example an
    // empty string.
    val segmentId = navigator.getStringArgument("segmentId").toInt()
    val categoryId = navigator.getStringArgument("categoryId").toInt()
	// A segment id of 0 renders nothing and starts neither effect.
	if (segmentId == 0) {
		return
	}
	
    val appSettingsStore = AppSettingsLocal.current
    val dealStore = CartLocal.current
    val appSettings = appSettingsStore.stateHolder.collectAsState().value
	val dealState2 = dealStore.stateHolder.collectAsState().value
	
    LaunchedEffect(Unit) {
        ResetListState(appSettingsStore, categoryId, dealState2, dealStore)
    }

	val headerKey = appSettings.headerKey
	val tabKey = appSettings.tabKey

    val isMenuOpen = remember { mutableStateOf(true) }
    val isSearchBarOpen = remember { mutableStateOf(false) }

    // Computed only on first composition, so later changes to the tab or header key do not reload
    // it here.
    val dealListState = remember { mutableStateOf(dealState2.loadDeals(segmentId, tabKey, headerKey)) }
	
	val dealList = dealListState.value

    LaunchedEffect(segmentId, tabKey, dealList) {
        LogDealListLoad(categoryId, appSettings, dealListState)
    }

	ActionBarScaffolding(
		title = segmentId.toCategoryName(),
		actionBarLambda = ListRouteButtons(isSearchBarOpen, isMenuOpen, 1) as @Composable () -> Unit,
	) {
		(DealListLambda(dealState2, segmentId, appSettings, headerKey, isMenuOpen, isSearchBarOpen, 1) as @Composable () -> Unit)()
	}
}
