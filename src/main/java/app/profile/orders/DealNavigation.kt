/*
 * Turns an order into a route string and hands it to the navigator when this object is invoked as
 * a function.
 */
package app.profile.orders

import app.nav.RouteNavigator
import app.profile.model.UserOrder

internal class DealNavigation(
    val navigator: RouteNavigator,
    val dealArgs: UserOrder,
    val routeKind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 fills both placeholders for the feedback screen; every other kind, such as 1 or
        // -1, builds the deal route from the deal ID alone.
        return when (routeKind) {
            0 -> navigator.onScreenChange(
                route = "feedback/{dealKey}/{orderId}"
                    .replace(oldValue = "{dealKey}", newValue = dealArgs.dealId)
                    .replace(oldValue = "{orderId}", newValue = dealArgs.orderId),
            )
            else -> navigator.onScreenChange(
                route = "deal/{dealKey}"
                    .replace(oldValue = "{dealKey}", newValue = dealArgs.dealId),
            )
        }
    }
}
