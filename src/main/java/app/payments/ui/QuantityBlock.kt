/*
 * Draws an 80dp quantity bar with a label on the left and minus, value and plus controls on the
 * right. The composable holds no state: it shows initialQuantity as given and only reports taps
 * through the two callbacks. The number changes on screen only when the caller updates it and
 * recomposes with the new value. No lower or upper bound is checked here.
 */
package app.payments.ui

import com.gogroopie.m.android.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util3.AppHelpers

@Composable
fun QuantityBlock(
    initialQuantity: Int,
    onIncreaseQuantity: () -> Unit,
    onDecreaseQuantity: () -> Unit
) {
    // Every color in the bar, including both backgrounds and all four neutral900 tints, is read
    // from this one object.
    val colors = AppHelpers.getColors()

    // The first background fills all 80dp, then the 1dp top padding shrinks the area painted by
    // the second background. This leaves a 1dp strip of backgroundPrimary along the top as a
    // divider line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(colors.backgroundPrimary)
            .padding(top = 1.dp)
            .background(colors.backgroundInvert),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 20.dp),
            text = "QUANTITY",
            fontSize = 16.sp,
            color = colors.neutral900
        )
        // The 200dp width is fixed and pinned to the end. SpaceEvenly splits its unused space into
        // equal gaps around the minus icon, value and plus icon.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .width(200.dp)
                .align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_minus),
                contentDescription = "Minus Icon",
                modifier = Modifier.clickable {
                    // Called on every tap without looking at the current value, so a tap at zero
                    // still reaches the caller.
                    onDecreaseQuantity()
                },
                tint = colors.neutral900


            )
            // Prints any Int as is, including zero or negative values.
            Text(
                modifier = Modifier,
                text = initialQuantity.toString(),
                fontSize = 24.sp,
                color = colors.neutral900,
                fontWeight = FontWeight.Bold
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = "Plus Icon",
                tint = colors.neutral900,
                modifier = Modifier.clickable()
                {
                    // Like the minus icon, this fires on each tap with no limit check.
                    onIncreaseQuantity()
                }
            )
        }
    }
}
