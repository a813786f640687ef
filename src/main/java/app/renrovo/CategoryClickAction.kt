package app.renrovo

import app.nav.RouteNavigator
import soltetia.model.SolteTiaTile

/** Opens the deal list of a category tile of segment [segmentId]. */
class CategoryClickAction(
    private val segmentId: Int,
    private val navigator: RouteNavigator,
    private val item: SolteTiaTile,
) : () -> Unit {
    override fun invoke() {
        navigator.onScreenChange(
            "deal_list/{segmentId}/{categoryId}"
                .replace("{segmentId}", segmentId.toString())
                .replace("{categoryId}", item.id.toString())
        )
    }
}
