package app.deeplink

import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.nav.LocalRouteNavigator

@Composable
fun TopBottomBarsScaffolding(
    label: String,
    enabled: Boolean,
    body: @Composable() () -> kotlin.Unit,
    content: @Composable () -> Unit,
) {
    // The navigator comes from the composition, so a provider must sit above this call.
    val routeNavigator = LocalRouteNavigator.current

    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = TopBarContent(
            routeNavigator = routeNavigator,
            title = label,
            enabled = enabled,
            onNavigate = body,
        ),
        bottomBar = { BottomBar() },
        content = TopBottomBarsScaffoldingContent(content)
    )
}
