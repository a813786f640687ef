package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Draws a line of [width] in [color] along the bottom edge, inside the bounds. */
fun Modifier.bottomBorder(color: Color, width: Dp): Modifier = drawBehind {
    val stroke = width.toPx()
    val y = size.height - stroke / 2
    drawLine(color, Offset(0f, y), Offset(size.width, y), stroke)
}
