/*
 * Builds an "or"-style separator: two equal coloured bars on either side of centred text, in a row
 * that spans the full width. DividerLine is just a solid box of the given size and colour.
 * DividerWithText places two of them around the text with 8dp gaps. Both functions get explicit
 * JVM names for callers outside Kotlin.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

/**
 * Draws a solid rectangle of exactly width×height; with the default 1dp height it reads as a
 * hairline.
 */
@Composable
@JvmName("dividerLine")
fun DividerLine(
    width: Dp,
    height: Dp,
    color: Color
) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .background(color = color)
    )
}

/**
 * The default colours are read from LocalColors at each call, so they follow whatever theme is
 * provided at that point in the tree.
 */
@Composable
@JvmName("dividerWithText")
fun DividerWithText(
    text: String = "or",
    lineWidth: Dp = 64.dp,
    lineHeight: Dp = 1.dp,
    lineColor: Color = LocalColors.current.borderPrimary,
    textStyle: TextStyle = TextStyle(
        color = LocalColors.current.neutral700,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    ),
    textHeight: Dp = 30.dp
) {
    // The content is centred in the full width, so the visible group is 2×lineWidth + 16dp plus
    // the text width. With the defaults, that is 144dp plus the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(textHeight),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DividerLine(
            width = lineWidth,
            height = lineHeight,
            color = lineColor
        )
        // Equal 8dp gaps on both sides keep the text centred between the two bars.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            modifier = Modifier.wrapContentWidth(),
            style = textStyle
        )
        Spacer(modifier = Modifier.width(8.dp))
        DividerLine(
            width = lineWidth,
            height = lineHeight,
            color = lineColor
        )
    }
}
