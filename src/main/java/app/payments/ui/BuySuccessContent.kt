/*
 * Animates the given scroll state to lastPosition, suspending until the scroll ends.
 */
package app.payments.ui

import androidx.compose.foundation.ScrollState

suspend fun BuySuccessContent(
    scrollState: ScrollState,
    lastPosition: Int,
) {
    scrollState.animateScrollTo(lastPosition)
}
