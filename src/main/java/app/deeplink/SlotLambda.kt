/*
 * Adds one lazy-list item that shows the empty-order view above a "View All Deals" button, and the
 * button navigates to the home tab.
 */
package app.deeplink

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import app.homepage.NavigateAction
import app.nav.RouteNavigator
import app.profile.orders.EmptyOrder
import app.ui.components.SubmitButton

fun LazyListScope.viewAllDealsItem(navigator: RouteNavigator) {
    item {
        EmptyOrder()
        // The same 30dp spacing is applied above and below the button.
        val padVertical = 30.dp
        SubmitButton("View All Deals", paddingTop = padVertical, paddingBottom = padVertical) {
            NavigateAction(navigator, AppTab.HOME).invoke()
        }
    }
}
