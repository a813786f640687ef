/*
 * Builds a deal-list route from the fixed segment id and the tapped tile's id, then passes it to
 * the navigator.
 */
package app.homepage

import app.nav.RouteNavigator
import soltetia.model.SolteTiaTile

internal class DealListNavigator(
    val navigator: RouteNavigator,
    val segmentId: Int
) : (SolteTiaTile) -> Unit {
    override fun invoke(p1: SolteTiaTile) {
        val route = "deal_list/{segmentId}/{categoryId}"
            .replace("{segmentId}", segmentId.toString())
            .replace("{categoryId}", p1.id.toString())
        navigator.onScreenChange(route)
    }
}
