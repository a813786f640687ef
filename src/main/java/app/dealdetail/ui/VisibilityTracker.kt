/*
 * Layout callback that sets visibleState to true while the element's window span overlaps the band
 * from 0 to threshold.
 */
package app.dealdetail.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

class VisibilityTracker(val threshold: Float, val visibleState: MutableState<Boolean>) : (LayoutCoordinates) -> Unit {
        override fun invoke(coordinates: LayoutCoordinates) {
            val position = coordinates.positionInWindow()
            val y = position.y
            val bottom = coordinates.size.height + y
            // Example: y -50 and height 100 give bottom 50, so a partly scrolled-off item still
            // counts as visible.
            visibleState.value = y < threshold && bottom > 0
        }
    }
