package app.payments.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * Lambda that records the y-position of each form field composable in the positions map.
 * Positions are keyed by field ID so PaymentSubmitAction can look them up for scrolling.
 * The expiry/CVC and city/postcode entries are both written from the same coordinates.
 */
class FieldPositionReporter(
    val positions: SnapshotStateMap<String, Int>,
    val index: Int,
) : (LayoutCoordinates) -> Unit {

    /**
     * Both y values are positions relative to the parent layout, truncated to whole pixels by
     * toInt().
     */
    override fun invoke(coords: LayoutCoordinates) {
        // Indexes 0 to 4 each map to their own key. Any other index, including negatives, writes
        // the city and postcode entries.
        when (index) {
            0 -> positions["cardNumber"] = coords.positionInParent().y.toInt()
            1 -> positions["cardHolderName"] = coords.positionInParent().y.toInt()
            // Both keys get the same y, so scrolling to either one lands at the same position.
            2 -> {
                positions["expiryDate"] = coords.positionInParent().y.toInt()
                positions["cvc"] = coords.positionInParent().y.toInt()
            }
            3 -> positions["houseNumber"] = coords.positionInParent().y.toInt()
            4 -> positions["street"] = coords.positionInParent().y.toInt()
            else -> {
                positions["city"] = coords.positionInParent().y.toInt()
                positions["postcode"] = coords.positionInParent().y.toInt()
            }
        }
    }
}
