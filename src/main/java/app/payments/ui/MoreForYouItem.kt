/*
 * Renders a single bold, centered heading of the form "More <itemName> for you" as a lazy grid
 * item. Its colors come from LocalColors.current, so they follow whatever theme the surrounding
 * composition provides. An empty itemName gives "More  for you" with a double space.
 */
package app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

class MoreForYouItem(private val itemName: String) {
    @Composable
    fun LazyGridItemScope.Content() {
        // Only a 30dp top padding is applied, so the heading has no space below it and sits
        // directly against whatever follows.
        Text(
            text = "More $itemName for you",
            modifier = Modifier.background(LocalColors.current.backgroundPrimary).fillMaxWidth()
                .padding(start = 0.dp, top = 30.dp, end = 0.dp, bottom = 0.dp),
            color = LocalColors.current.neutral700,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
