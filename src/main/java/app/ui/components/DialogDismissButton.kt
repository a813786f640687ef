package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The "Got it" button that closes a message dialog, as the app's other dialogs show it.
 */
@Composable
fun DialogDismissButton(onClick: () -> Unit) {
    BorderButton("Got it", enabled = true, topPadding = 10.dp, onClick = onClick)
}
