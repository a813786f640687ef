/*
 * Composable value that draws AppActionBar with the given title, packed ULong colors and content
 * as its actions, sending back presses to a remembered NullSafeAction.
 */
package app.deeplink

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.nav.RouteNavigator

class ActionBarScaffoldingLambda(
    val visible: Boolean?,
    val onNavigate: () -> Unit,
    val navigator: RouteNavigator,
    val title: String,
    val containerColor: ULong,
    val contentColor: ULong,
    val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Null counts as visible; only an explicit false hides the bar.
        if ((visible == null) || visible) {
            // Rebuilt only when onNavigate or navigator changes.
            val onBack = remember(onNavigate, navigator) {
                NullSafeAction(onNavigate, navigator, 0)
            }
            AppActionBar(
                onBackNavigation = { onBack.invoke() },
                title = title,
                containerColor = Color(containerColor),
                contentColor = Color(contentColor),
                actions = content,
            )
        }
    }
}
