/*
 * Builds a centered top app bar with a single-line title, a navigation slot and a caller-supplied
 * actions slot. The navigation slot's composable is built from the content color's packed value
 * converted to a Long, and it is invoked directly with the current composer. The title color comes
 * from contentColor through the bar's color settings, and containerColor fills the background.
 */
@file:JvmName("AppActionBarKt")

package app.deeplink

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

/**
 * The navigation slot is ActionButtonContent with contentColor, onBackNavigation and
 * showBackIcon, whose default false is passed through (true hides the back button).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("AppActionBar")
fun AppActionBar(
    onBackNavigation: () -> Unit,
    title: String,
    containerColor: Color = LocalColors.current.backgroundSecondary,
    contentColor: Color = Color.White,
    showBackIcon: Boolean = false,
    actions: @Composable () -> Unit,
) {
    // The title is fixed at 280dp wide with ellipsis on one line, so a long title is cut off
    // rather than pushing into the navigation or action slots.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .width(280.dp)
                    .padding(horizontal = 10.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        navigationIcon = {
            ActionButtonContent(contentColor.value.toLong(), onBackNavigation, showBackIcon).invoke(currentComposer, 0)
        },
        actions = { actions() },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            titleContentColor = contentColor,
        )
    )
}
