package selection

import androidx.compose.runtime.MutableState
import soltetia.model.SolteTiaTile

/**
 * Tap on a category tile of the choose-categories grid ([kind] 2): adds the tile's id to the
 * selected ids, or takes it off when it is already there.
 */
class SelectionToggle(private val selected: MutableState<List<*>>, private val kind: Int) : (SolteTiaTile) -> Unit {
    override fun invoke(tile: SolteTiaTile) {
        val ids = selected.value
        selected.value = if (ids.contains(tile.id)) ids.filter { it != tile.id } else ids + tile.id
    }
}
