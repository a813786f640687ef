/*
 * Renders the body of a modal bottom sheet as a full-width column: an optional grey title, then
 * the caller's content. The content receives the same SheetState that was passed in, so the
 * content can work with the sheet that contains it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheetContent(title: String, content: @Composable (SheetState) -> Unit, sheetState: SheetState) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // When the title is empty, no Text is composed, so the content starts at the top edge
        // without the 20dp title padding.
        if (title.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(20.dp),
                text = title,
                color = LocalColors.current.neutral700,
                fontSize = 16.sp
            )
        }
        // The sheetState passed in is forwarded unchanged. This function does not read the state.
        content(sheetState)
    }
}
