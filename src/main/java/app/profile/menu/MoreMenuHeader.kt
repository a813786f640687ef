/*
 * Draws the top of the More menu on a vertical gradient taken from the theme's secondary
 * background list, picking its content by whether a user is present.
 */
package app.profile.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.profile.model.UserProfile
import app.theme.LocalColors

@Composable
fun MoreMenuHeader(
    user: UserProfile?
) {
    val colors = LocalColors.current

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = colors.backgroundSecondaryList
                )
            )
    ) {
        // A null user shows ChipContent, while a signed-in user gets the header with their own
        // details.
        if (user == null) {
            ChipContent()
        } else {
            MoreMenuHeaderAuth(user)
        }
    }
}
