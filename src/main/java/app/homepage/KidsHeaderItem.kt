/*
 * Renders the centered heading for the kids section of a lazy grid, as one full-width text line in
 * the theme's neutral800 color, 24sp, with 20dp of padding above and below.
 */
package app.homepage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalColors

object KidsHeaderItem {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        // Lowercasing gives "kids", so the heading reads "More from kids".
        val title = "Kids".lowercase()
        Text(
            text = "More from $title",
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            color = LocalColors.current.neutral800
        )
    }
}
