/*
 * Draws a fixed-height, pill-shaped text button centered in a column. The enabled flag only
 * changes how wide the outer column is. The selected flag alone decides whether taps are handled
 * and how the text is colored.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.util2.onClickModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

@Composable
@JvmName("BorderButton")
fun BorderButton(
    text: String,
    width: Dp = 280.dp,
    enabled: Boolean = true,
    topPadding: Dp = 20.dp,
    bottomPadding: Dp = 20.dp,
    backgroundColor: Color = LocalColors.current.primary500,
    contentColor: Color = Color.White,
    selected: Boolean = true,
    onClick: () -> Unit
) {
    // The top and bottom padding are applied before this height, so they sit outside the 44dp that
    // the inner row fills.
    val buttonHeight = 44.dp
    // When disabled, the column wraps its content width instead of filling the parent; clicks are
    // not turned off here.
    val modifier: Modifier = if (!enabled) {
        Modifier.padding(
            start = 0.dp,
            top = topPadding,
            end = 0.dp,
            bottom = bottomPadding
        ).height(buttonHeight)
    } else {
        Modifier.fillMaxWidth().padding(
            start = 0.dp,
            top = topPadding,
            end = 0.dp,
            bottom = bottomPadding
        ).height(buttonHeight)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outline is drawn in backgroundColor and the fill in contentColor, which is white by
        // default. With 10dp vertical padding inside the 44dp height, the text gets 24dp.
        Row(
            modifier = Modifier.width(width).fillMaxHeight().border(
                1.dp, color = backgroundColor, shape = RoundedCornerShape(20.dp)
            ).background(contentColor, CircleShape).padding(horizontal = 20.dp, vertical = 10.dp)
                .then(
                    if (selected) {
                        // Only selected buttons get the click modifier, so an unselected button
                        // ignores taps.
                        Modifier.onClickModifier { onClick() }
                    } else Modifier
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Selected text uses the theme's neutral900 color, and unselected text falls back to
            // plain gray.
            val textColor = if (selected) {
                LocalColors.current.neutral900
            }else {
                Color.Gray
            }
            // The text's own CenterVertically alignment overrides the row's Alignment.Top, so the
            // label stays vertically centered.
            Text(
                text,
                Modifier.align(Alignment.CenterVertically), color = textColor,
                fontSize = 16.sp
            )
        }
    }
}
