/*
 * Renders a 44dp-tall pill-shaped primary-coloured button that shows either its white label or a
 * progress spinner. The caller's onClick is wrapped in a remembered handler that drops clicks
 * while isLoading is true, so the same button can stay on screen during a pending submit.
 */
@file:JvmName("SubmitButton")
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors
import app.util2.onClickModifier

@Composable
@JvmName("render")
fun SubmitButton(
    text: String,
    maxWidth: Dp = 280.dp,
    paddingTop: Dp = 20.dp,
    paddingBottom: Dp = 20.dp,
    fullWidth: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {

    // The vertical padding sits outside the 44dp height, so the default slot is 84dp tall; with
    // fullWidth the column spans its parent and centres the button, otherwise it wraps the button.
    Column(
        modifier =
            if (fullWidth) Modifier
                .fillMaxWidth()
                .padding(0.dp, paddingTop, 0.dp, paddingBottom)
                .height(44.dp)
            else Modifier
                .padding(0.dp, paddingTop, 0.dp, paddingBottom)
                .height(44.dp)
            ,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The width is set to maxWidth exactly rather than capped by it, and fillMaxHeight takes
        // the 44dp from the column; the background comes before padding, so the pill colour covers
        // the padded area.
        var buttonModifier: Modifier = Modifier
            .width(maxWidth)
            .fillMaxHeight()
            .background(
                color = LocalColors.current.primary500,
                shape = CircleShape
            )
            .padding(20.dp, 10.dp)

        // Clicks are ignored while loading
        val clickHandler: () -> Unit = remember(isLoading, onClick) {
            { if (!isLoading) onClick() }
        }

        // The handler is rebuilt only when isLoading or onClick changes, so the modifier always
        // sees the current loading state.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = buttonModifier.onClickModifier(clickHandler)
        ) {

            // While loading, the label is replaced entirely by the spinner, so the text is not
            // visible.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.width(20.dp),
                    color = LocalColors.current.neutral900,
                    trackColor = Color.White
                )
            } else {
                // Centring on this child overrides the row's top alignment, keeping the label
                // vertically centred in the pill.
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 16.sp,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}
