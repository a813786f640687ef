/*
 * Draws a fixed-height box that looks like a text input with a bottom border but accepts no
 * typing; any tap on the box calls onClick. With a non-empty value, a small caption sits above the
 * value. With an empty value, the same caption text is shown alone in the secondary colour as a
 * placeholder. The border colour depends on the colour scheme and error flag.
 * ClickableInputFieldAllArgs forwards every argument explicitly and is exposed to Java as
 * inputField.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.LocalShapes
import app.util3.AppHelpers

@Composable
fun ClickableInputField(
    value: String,
    horizontalPadding: Dp = LocalShapes.current.horizontalGap,
    verticalPadding: Dp = LocalShapes.current.verticalGap,
    colorScheme: ColorScheme = ColorScheme.LIGHT,
    isError: Boolean = false,
    onClick: () -> Unit
) {
    // Fixed text, used both as the placeholder and as the caption above a filled value.
    val label = "Birthday"

    // Order matters because DARK is checked first: DARK with isError=true still gives neutral50,
    // while LIGHT with isError=true gives error500.
    val borderColor = when {
        colorScheme == ColorScheme.DARK -> LocalColors.current.neutral50
        isError -> LocalColors.current.error500
        else -> LocalColors.current.borderPrimary
    }

    // clickable comes before padding, so the whole box, padding included, takes taps. The border
    // modifier comes after padding, so the line is inset by horizontalPadding and drawn
    // verticalPadding above the box's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppHelpers.getInputField().height) // Fixed height
            .clickable { onClick() } // Entire field clickable
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            )
            .composed {
                // Bottom border line
                val strokeWidthPx = with(LocalDensity.current) { 2.dp.toPx() }
                Modifier.drawBehind {
                    // The stroke is centred on y, so moving it up half a stroke keeps it inside
                    // the area. For example, at density 2 the stroke is 4px; with a height of
                    // 100px, y=98 and the line covers 96 to 100.
                    val y = size.height - strokeWidthPx / 2
                    drawLine(
                        color = borderColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = strokeWidthPx
                    )
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // This horizontal padding adds to the Box's own, so the text starts 2×horizontalPadding
        // from the box edge, while the border starts at 1×.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The caption appears only when there is a value, because an empty value already shows
            // the label as its placeholder.
            if (value.isNotEmpty()) {
                Text(
                    text = label,
                    color = AppHelpers.getColors().textSecondary,
                    modifier = Modifier.padding(bottom = 4.dp),
                    fontSize = AppHelpers.getInputField().labelTextSize
                )
            }
            // Limited to one ellipsised line because the box height is fixed and long values must
            // not overflow it.
            Text(
                text = if (value.isEmpty()) label else value,
                color = if (value.isEmpty())
                    AppHelpers.getColors().textSecondary
                else
                    AppHelpers.getColors().textPrimary,
                fontSize = AppHelpers.getInputField().textSize,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * ClickableInputField with every argument given (no defaults mask), as ThemedThunk restarts it
 * from Java.
 */
@Composable
@JvmName("inputField")
fun ClickableInputFieldAllArgs(
    value: String,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    colorScheme: ColorScheme,
    isError: Boolean,
    onClick: () -> Unit
) = ClickableInputField(value, horizontalPadding, verticalPadding, colorScheme, isError, onClick)
