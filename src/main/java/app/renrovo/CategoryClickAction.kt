package app.renrovo

import app.nav.RouteNavigator
import app.settings.AppSettingsStore
import soltetia.model.SolteTiaTile

/**
 * Kind 2: a Discover category row; opens the deal list of [item] in the segment the segments
 * screen shows ([settings]' selected segment).
 */
class CategoryClickAction(
    private val kind: Int,
    private val navigator: RouteNavigator,
    private val item: SolteTiaTile,
    private val settings: AppSettingsStore,
) : () -> Unit {
    override fun invoke() {
        navigator.onScreenChange(
            "deal_list/{segmentId}/{categoryId}"
                .replace("{segmentId}", settings.state.value.selectedSegmentId.toString())
                .replace("{categoryId}", item.id.toString())
        )
    }
}
