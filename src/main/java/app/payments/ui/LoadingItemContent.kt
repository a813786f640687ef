/*
 * Draws a small black spinner on a white track, centered in a full-width box, as a lazy grid item.
 */
package app.payments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Theme

internal object LoadingItemContent {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The width is fixed at 20dp while the Box fills the row, so the spinner stays
            // centered; its vertical padding comes from the theme's item spacing.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(vertical = Theme.gaps.itemSpacing)
                    .width(20.dp),
                color = Color.Black,
                trackColor = Color.White
            )
        }
    }
}
