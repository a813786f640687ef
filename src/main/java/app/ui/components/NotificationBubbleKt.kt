/*
 * Draws a notification bubble: a full-width panel filled with a vertical gradient that holds a
 * large text line and a smaller hint line, plus a small shaped strip at its bottom-left, drawn in
 * the gradient's second color. The outer Box reserves room for the panel height plus the arrow
 * height. The panel and the arrow are placed inside that Box, so the sizes from BubbleDefaults and
 * the caller's arguments decide how they line up.
 */
@file:JvmName("NotificationBubbleKt")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import alerts.AlertLevel


/**
 * The horizontalPadding argument serves as the panel height, verticalPadding as the panel's top
 * inner padding, and cornerRadius as the arrow's start inset.
 */
@Composable
@JvmName("notificationBubble")
fun NotificationBubble(
    text: String,
    hint: String,
    horizontalPadding: Float = 355f,
    verticalPadding:Float,
    cornerRadius: Float = 80f,
    elevation: Float = 1f,
    level: AlertLevel = AlertLevel.WARNING,
    enabled: Boolean = false
) {
    // Any level other than WARNING gets the default gradient. The arrow later reads colors[1], so
    // each gradient needs at least two entries.
    val colors = if (level == AlertLevel.WARNING) BubbleDefaults.warningGradient else BubbleDefaults.defaultGradient
    val textColor = BubbleDefaults.textColor
    val sidePadding = BubbleDefaults.sidePadding
    val arrowHeight = BubbleDefaults.arrowHeight

    // With the default horizontalPadding of 355 and an arrow height of h, this box is 355 + h dp
    // tall, which leaves an h dp strip below the panel for the BottomStart-aligned arrow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height((horizontalPadding + arrowHeight).dp)
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(horizontalPadding.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = colors
                    )
                )
                .padding(
                    start = sidePadding.dp, top = verticalPadding.dp, end = sidePadding.dp, bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                fontSize = 30.sp,
                )
            // The 20 dp vertical padding separates the hint from the main text. Because the panel
            // has no bottom padding, this is the only space under the hint.
            Text(
                text = hint,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 20.dp),
                color = textColor,
                fontSize = 16.sp,
                )
        }
        // Arrow below the bubble, pushed down by its own height
        Box(
            modifier = Modifier.padding(
                start = cornerRadius.dp,
            )
                .width(BubbleDefaults.bubbleWidth.dp)
                .height(arrowHeight.dp)
                .align(Alignment.BottomStart)
                .background(
                    color = colors[1],
                    shape = BubbleDefaults.arrowShape
                )
                .offset(y = arrowHeight.dp)
        )
    }
}
