/*
 * Screen frame with both bars: the top bar shows the label and pops the route navigator on back,
 * the bottom bar is the app tab bar, and content sits in a padded Surface.
 */
package app.deeplink

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.nav.LocalRouteNavigator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBottomBarsScaffolding(
    label: String,
    enabled: Boolean,
    body: @Composable() () -> kotlin.Unit,
    content: @Composable () -> Unit,
) {
    // Taken from the composition local where this frame is placed.
    val routeNavigator = LocalRouteNavigator.current

    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    // enabled only toggles the back icon; body fills the top bar's actions while content fills the
    // screen area.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        // The bar TopBarContent draws: back pops the navigator, body fills the actions.
        topBar = {
            AppActionBar(
                onBackNavigation = { routeNavigator.popBackStack() },
                title = label,
                showBackIcon = enabled,
                actions = body,
            )
        },
        bottomBar = { AppTabBar() },
        content = { TopBottomBarsScaffoldingContent(content)(it) }
    )
}
