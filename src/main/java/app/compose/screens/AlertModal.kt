package app.compose.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A message with a confirm button, and a cancel button when both its label and action are given. */
object AlertModal {
    @Composable
    fun render(
        title: String,
        buttonLabel: String,
        onConfirm: () -> Unit,
        cancelLabel: String?,
        onCancel: (() -> Unit)?,
    ) {
        AlertDialog(
            onDismissRequest = { onCancel?.invoke() },
            text = { Text(title) },
            confirmButton = { TextButton(onClick = onConfirm) { Text(buttonLabel) } },
            dismissButton = if (cancelLabel != null && onCancel != null) {
                { TextButton(onClick = onCancel) { Text(cancelLabel) } }
            } else null,
        )
    }
}
