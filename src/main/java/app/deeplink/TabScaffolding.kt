/*
 * Tab-level screen frame: a Scaffold with the app tab bar at the bottom and the content wrapped by
 * TabScaffoldingContent, which receives the scaffold's inner padding.
 */
package app.deeplink

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabScaffolding(
    content: @Composable () -> Unit,
) {
    // The bar state survives recomposition; its pinned scroll behavior's nested-scroll connection
    // is attached to the scaffold.
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        bottomBar = { AppTabBar() },
        content = { TabScaffoldingContent(content)(it) }
    )
}
