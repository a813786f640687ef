/*
 * Lays out a titled card with a three-way Daily, Weekly and Never selector and a description below
 * it, passing taps to the caller through a separate adapter per button. The highlighted button is
 * the one whose count equals selectedOption (1, 2 or 0). The caller owns that value and must pass
 * the new one back in for the highlight to move.
 */
package subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import net.garrobex.plugins.CallbackAdapter
import app.util3.AppHelpers

/**
 * The outer top padding sits outside the surface background, leaving a gapSmall strip of the
 * parent visible. The inner gapMedium padding insets the content inside the card.
 */
@Composable
fun SegmentItem(
    segmentTitle: String,
    segmentDescription: String,
    selectedOption: Int,
    onSelectedOptionChanged: (Int) -> Unit
) {
    // Main container
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppHelpers.getGaps().gapSmall)
            .background(AppHelpers.getColors().surface)
            .padding(AppHelpers.getGaps().gapMedium)
    ) {
        // Title Row
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button row fills the width the title leaves, and Arrangement.End pushes the
            // three 80 dp buttons to the right edge. With ItemButton's corner order, Daily's 20 dp
            // startDp and bottomDp round its top-left and bottom-left corners, and Never's endDp
            // and topDp round its top-right and bottom-right, so the three join as one pill. Each
            // adapter is remembered on the caller's callback and rebuilt only when it changes.
            // Only Never passes enabled = true, which in ItemButton changes just its selected
            // fill; all three remain clickable.
            Text(
                text = segmentTitle,
                color = AppHelpers.getColors().secondaryTextColor,
                style = AppHelpers.getTypography().titleStyle.copy(fontSize = 16.sp)
            )
            // Selection buttons Row
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Daily Button
                ItemButton(
                    text = "Daily",
                    startDp = (Dp(20f)),
                    endDp = (Dp(0f)),
                    topDp = (Dp(0f)),
                    bottomDp = (Dp(20f)),
                    selected = selectedOption == 1,
                    count = 1,
                    onSelectedOptionChanged = remember(onSelectedOptionChanged) { CallbackAdapter(onSelectedOptionChanged, 5) },
                    enabled = false
                )

                // Weekly Button
                ItemButton(
                    text = "Weekly",
                    startDp = (Dp(0f)),
                    endDp = (Dp(0f)),
                    topDp = (Dp(0f)),
                    bottomDp = (Dp(0f)),
                    selected = selectedOption == 2,
                    count = 2,
                    onSelectedOptionChanged = remember(onSelectedOptionChanged) { CallbackAdapter(onSelectedOptionChanged, 6) },
                    enabled = false
                )

                // Never Button
                ItemButton(
                    text = "Never",
                    startDp = (Dp(00f)),
                    endDp = (Dp(20f)),
                    topDp = (Dp(20f)),
                    bottomDp = (Dp(0f)),
                    selected = selectedOption == 0,
                    count = 0,
                    onSelectedOptionChanged = remember(onSelectedOptionChanged) { CallbackAdapter(onSelectedOptionChanged, 7) },
                    enabled = true
                )
            }
        }
        // Description
        Text(
            text = segmentDescription,
            color = AppHelpers.getColors().textColor,
            style = AppHelpers.getTypography().bodyStyle,
            modifier = Modifier
                .padding(top = AppHelpers.getGaps().gapSmall)
        )
    }
}
