/*
 * Draws a fixed-size circular radio indicator as two stacked circles: an outer circle colored by
 * state, then an inner circle inset by the padding, so a ring of the outer color shows around the
 * inner fill. The state picks one of three modifier chains, which is applied to a Box.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalColors

/**
 * Outer diameter; with buttonPadding on each side the inner circle is 25 - 2 * 2 = 21 dp wide.
 */
val buttonSize = 25.dp
val buttonPadding = 2.dp

@Composable
public fun RadioButton(selected: Boolean, disabled: Boolean = false) {

    // Disabled is checked first, so a disabled button gets the faded ring and white center whether
    // or not it is selected.
    val modifier =
        if (disabled) {
            Modifier
                .size(buttonSize)
                .background(LocalColors.current.borderPrimary.copy(alpha = 0.5f), RoundedCornerShape(100))
                .padding(buttonPadding)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(100)
                )
        } else {
            if (selected) {
                Modifier
                    .size(buttonSize)
                    .background(LocalColors.current.primary100, RoundedCornerShape(100))
                    .padding(buttonPadding)
                    .background(
                        color = LocalColors.current.primary500,
                        shape = RoundedCornerShape(100)
                    )
            } else {
                Modifier
                    .size(buttonSize)
                    .background(LocalColors.current.borderPrimary, RoundedCornerShape(100))
                    .padding(buttonPadding)
                    .background(Color.White, RoundedCornerShape(100))
            }
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (selected) {
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {

            }
        }
    }
}
