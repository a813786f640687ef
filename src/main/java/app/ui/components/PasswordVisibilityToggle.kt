package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalElevations

/**
 * Password visibility toggle component
 *
 * Shows SHOW/HIDE text on a password field that toggles the visibility state.
 *
 * @param showToggle Whether to show the toggle
 * @param tint Text color
 * @param isPasswordVisible Current visibility state
 */
@Composable
fun BoxScope.PasswordVisibilityToggle(
    showToggle: Boolean,
    tint: Color,
    isPasswordVisible: MutableState<Boolean> ,

) {
    // With showToggle false nothing is drawn.
    if (showToggle) {
        val elevations = LocalElevations.current

        // The label names the action: "HIDE" while the password is visible, "SHOW" while hidden.
        // Each click writes the caller's MutableState, so the password field reading it recomposes
        // too.
        if (isPasswordVisible.value) {
            Text(
                text = "HIDE",
                color = tint,
                fontSize = elevations.fontSize,
                    modifier = Modifier
                    .clickable { isPasswordVisible.value=false }
                    .align(Alignment.Center)
            )
        } else {
            Text(
                text = "SHOW",
                color = tint,
                fontSize = elevations.fontSize,
                    modifier = Modifier
                    .clickable { isPasswordVisible.value=true }
                    .align(Alignment.Center)
            )
        }
    }

}
