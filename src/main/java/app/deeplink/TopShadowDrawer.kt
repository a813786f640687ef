package app.deeplink

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a shadow of [shadowHeight] just above the top edge (moved down by [topPadding]); it
 * fades in from transparent over [shadowFallHeight] towards the edge.
 */
class TopShadowDrawer(
    private val color: Color,
    private val shadowHeight: Dp,
    private val topPadding: Dp,
    private val shadowFallHeight: Dp,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) = with(scope) {
        val top = topPadding.toPx() - shadowHeight.toPx()
        drawRect(
            brush = Brush.verticalGradient(
                listOf(Color.Transparent, color.copy(alpha = 0.15f)),
                startY = top,
                endY = top + shadowFallHeight.toPx(),
            ),
            topLeft = Offset(0f, top),
            size = Size(size.width, shadowHeight.toPx()),
        )
    }
}
