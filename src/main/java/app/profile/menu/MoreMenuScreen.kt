/*
 * Lays out the More menu as one scrolling column on the theme's primary background. The header and
 * links are always present, and the sign-out row appears only for a signed-in user, whose click
 * goes straight to the caller's onSignOut.
 */
package app.profile.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.profile.model.UserProfile
import app.theme.LocalColors
import app.ui.components.BorderButton

/**
 * Main container for the More Menu.
 *
 * Shows the header and the static links, plus a sign-out button when a user is signed in.
 */
@Composable
fun MoreMenuScreen(
    user: UserProfile?,
    onSignOut: () -> Unit,
) {
    val colors = LocalColors.current

    // rememberScrollState keeps the scroll position across recompositions.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxHeight()
            .background(colors.backgroundPrimary)
            .verticalScroll(rememberScrollState())
    ) {

        MoreMenuHeader(user)

        StaticLinkGroup()

        // Returning from the Column lambda ends it early, so with no user the sign-out row is
        // never composed.
        if (user == null) return@Column

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
        ) {

            // The button adds no logic of its own; signing out is whatever onSignOut does.
            BorderButton(
                text = "Sign Out",
                backgroundColor = Color.Transparent,
                onClick = onSignOut,
            )

        }
    }
}
