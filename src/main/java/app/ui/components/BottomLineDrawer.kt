/*
 * Draws a horizontal line of the given color and stroke width across the full width of the draw
 * area, along its bottom edge.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BottomLineDrawer(private val strokeWidth: Float, private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height

        // This offsets the line by half the stroke so its whole thickness stays inside the bounds.
        // For example, a height of 100px with a 4px stroke gives y=98, and the line covers 96 to
        // 100.
        val y = height - strokeWidth / 2

        drawScope.drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(width, y),
            strokeWidth = strokeWidth
        )
    }
}
