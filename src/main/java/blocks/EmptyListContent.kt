package blocks

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.deeplink.AppTab
import app.homepage.NavigateAction
import app.nav.RouteNavigator
import app.profile.orders.EmptyOrder
import app.ui.components.SubmitButton

/**
 * Empty state of a list; [kind] 1 is the orders list: the empty order card and a "View All Deals"
 * button that opens the home tab.
 */
class EmptyListContent(private val navigator: RouteNavigator, private val kind: Int) {
    @Composable
    fun Content() {
        EmptyOrder()
        val padVertical = 30.dp
        SubmitButton("View All Deals", paddingTop = padVertical, paddingBottom = padVertical) {
            NavigateAction(navigator, AppTab.HOME).invoke()
        }
    }
}
