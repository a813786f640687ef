/*
 * Shows a modal dialog with a gradient header whose colour depends on a message type, and it draws
 * nothing while the visible flag is false. The caller owns that flag: showDialog builds two
 * gradient brushes, opens a Compose Dialog and hands every styling option, the title and the body
 * slot to DialogContent, which lays them out.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object DialogComposables {
    @Composable
    @JvmStatic
    fun showDialog(
        title: String,
        visible: Boolean,
        centered: Boolean = true,
        centerActions: Boolean = false,
        status: MessageType = MessageType.WARNING,
        icon: Painter? = null,
        onDismiss: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // Returning before Dialog is composed is what closes the dialog once the caller sets
        // visible to false; dismissal alone does not hide it.
        if (!visible) return
        // Both brushes are rebuilt on every recomposition and passed down, and DialogContent picks
        // one of them by status.
        val successBrush = Brush.verticalGradient(
            listOf(
                Color(0xff429321),
                Color(0xffB4EC51)
            )
        )
        val warningBrush = Brush.verticalGradient(
            listOf(
                Color(0xffFD5E00),
                Color(0xffFF9C00)
            )
        )
        // Turning off the platform default width lets DialogContent's fillMaxWidth and 16dp
        // padding set the card width instead of the system dialog width.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            DialogContent(
                status,
                successBrush,
                warningBrush,
                centered,
                centerActions,
                icon,
                title,
                content
            )
        }
    }
}
