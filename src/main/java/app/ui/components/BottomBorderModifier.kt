/*
 * Adds a bottom-edge line to a modifier, converting the Dp width to pixels for the current density
 * and drawing behind the content with a cached BottomLineDrawer.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

class BottomBorderModifier(private val color: Color, private val width: Dp) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier{
        val density = LocalDensity.current
        val strokeWidth = with(density) { width.toPx() }
        // Keying on the pixel width and the color reuses the drawer until the density, the width
        // or the color changes.
        val drawer = remember(strokeWidth, color) { BottomLineDrawer(strokeWidth, color) }
        return modifier.drawBehind(drawer)
    }
}
