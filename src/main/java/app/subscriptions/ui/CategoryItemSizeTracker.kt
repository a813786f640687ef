package app.subscriptions.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

// Stores the laid-out height and width of a category item
class CategoryItemSizeTracker(
    val heightState: MutableIntState,
    val widthState: MutableIntState
) : (LayoutCoordinates) -> Unit {
    /**
     * Runs after each layout pass. Sizes are in pixels, so the overlay uses the latest measured
     * size.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        heightState.intValue = coordinates.size.height
        widthState.intValue = coordinates.size.width
    }
}
