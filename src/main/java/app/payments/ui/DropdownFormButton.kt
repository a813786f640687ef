/*
 * Draws a tappable field styled as a dropdown: a box with a bottom border, the chosen text or a
 * placeholder, and a down arrow, with an optional error caption beneath. Whether text is empty
 * picks the layout. When it is empty, subtitle is the grey placeholder. When it is not, subtitle
 * becomes a small raised label and text is shown below it in the primary colour. The component
 * holds no state of its own, so after onClick the caller must supply the new text for the field to
 * change.
 */
package app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import com.gogroopie.m.android.R
import app.theme.LocalColors
import app.ui.components.bottomBorder
import app.util3.AppHelpers

@Composable
@JvmName("DropdownFormButton")
fun DropdownFormButton(
    text: String,
    subtitle: String,
    weight: Dp = 0.dp,
    seed: Color = LocalColors.current.backgroundInvert,
    isError: Boolean = false,
    label: String = "",
    textAlign: TextAlign = TextAlign.Start,
    onClick: () -> Unit,
    scale: Dp = 0.dp,
) {
    val colors = LocalColors.current
    // The bottom border uses the error colour when isError is true. It does not affect
    // clickability, because the box is clickable in both cases.
    val h = if (isError) colors.error500 else colors.borderPrimary
    // A positive weight gives a fixed width, and zero or less fills the parent; for example,
    // 120.dp gives a 120dp column, while the default 0.dp fills.
    val modifier = if (weight > 0.dp) Modifier.width(weight) else Modifier.fillMaxWidth()
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Padding comes before bottomBorder and clickable, so both the border and the tap area
        // apply to the region inside that padding.
        Box(
            Modifier
                .fillMaxWidth()
                .height(AppHelpers.getInputField().height)
                .padding(horizontal = scale, vertical = AppHelpers.getGaps().vertical)
                .bottomBorder(h, 2.dp)
                .clickable(onClick = onClick)
        ) {
            // Once a value is chosen, the subtitle moves up as a small label above it
            if (text.isNotEmpty()) Text(
                text = subtitle,
                modifier = Modifier
                    .padding(start = AppHelpers.getGaps().horizontal)
                    .offset(y = 8.dp),
                color = AppHelpers.getTypography().secondary,
                fontSize = AppHelpers.getInputField().labelTextSize
            )
            // The bottom padding is 9dp when a value is present and 18dp for the placeholder, so
            // an empty text draws subtitle lower than a chosen value and in the secondary colour.
            Text(
                text = if (text.isEmpty()) subtitle else text,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = AppHelpers.getGaps().horizontal, bottom = if (text.isNotEmpty()) 9.dp else 18.dp),
                color = if (text.isNotEmpty()) AppHelpers.getTypography().primary else AppHelpers.getTypography().secondary,
                fontSize = AppHelpers.getInputField().fontSize
            )
            // The arrow has an empty content description and sits centred at the end edge; it has
            // no click handler of its own, and taps on it fall to the box.
            Image(
                painter = painterResource(R.drawable.arrow_down),
                contentDescription = "",
                Modifier.align(Alignment.CenterEnd)
            )
        }
        // The label shows only when isError is true and label is non-empty. Scale is reused as
        // side padding so the label lines up with the box content.
        if (isError && label.isNotEmpty()) Text(
            text = label,
            modifier = Modifier
                .background(seed)
                .fillMaxWidth()
                .padding(start = scale, top = 4.dp, end = scale),
            color = AppHelpers.getTypography().hint,
            fontSize = AppHelpers.getInputField().fontSize,
            textAlign = textAlign
        )
    }
}
