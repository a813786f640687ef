/*
 * Draws one 80 by 44 dp segment of a segmented selector. It is a rounded row with a centred label,
 * coloured from the app palette by the selected and enabled flags, and it passes its own count to
 * the callback when tapped.
 */
package subscription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util3.AppHelpers

@Composable
@JvmName("ItemButton") // Dp parameters would mangle the name its Java restart thunk calls
fun ItemButton(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    startDp: Dp = 0.dp,
    endDp: Dp = 0.dp,
    topDp: Dp = 0.dp,
    bottomDp: Dp = 0.dp,
    count: Int,
    onSelectedOptionChanged: (selectedOption: Int) -> Unit,
) {
    // Determine colors based on selection state
    var bgColor = Color.White
    // Unselected buttons get a white fill and the palette text colour whatever enabled is.
    // Selection switches them to the accent fill with white text.
    var txtColor = AppHelpers.getColors().textColor

    if (selected) {
        bgColor = AppHelpers.getColors().accentColor
        txtColor = Color.White
    }

    // Background color logic
    val bdcolor = if (selected && enabled) {
        // When selected and enabled, the accent border colour becomes the fill. A selected but
        // disabled button keeps the accent fill. Despite its name, bdcolor is the background, not
        // the border.
        AppHelpers.getColors().accentBorder
    } else {
        bgColor
    }

    // Define shape with corner radii
    val shape = RoundedCornerShape(startDp, endDp, topDp, bottomDp)

    // Remember the click callback
    val onClickAction = remember(onSelectedOptionChanged, count) {
        { onSelectedOptionChanged(count) }
    }

    // RoundedCornerShape takes top-start, top-end, bottom-end and bottom-start in that order. So
    // startDp and endDp round the top corners, while topDp and bottomDp round bottom-end and
    // bottom-start. Clipping before clickable keeps the press ripple inside the shape.
    val modifier = Modifier
        .border(1.dp, AppHelpers.getColors().borderColor, shape)
        .background(bdcolor, shape = shape)
        .width(80.dp)
        .height(44.dp)
        .clip(shape)
        .clickable(onClick = onClickAction)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = txtColor,
            style = AppHelpers.getTypography().buttonStyle
        )
    }
}
