/*
 * Shows a deal's full detail text in a Box that takes its horizontal inset from the theme's gap
 * values and has no vertical padding. Callers build it with the deal and then call the instance
 * during composition.
 */
package app.dealdetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.HtmlTextWithImages
import app.deal2.DealItem
import app.theme.LocalShapes
import unnamed.Gaps

class DealDetailFullDetailBox(private val dealDetail: DealItem) {

    @Composable
    operator fun invoke() {
        // This is read during composition, so a different gap value provided higher in the tree
        // recomposes the box with the new inset.
        val shapes: Gaps = LocalShapes.current
        Box(
            modifier = Modifier.padding(
                horizontal = shapes.horizontal,
                vertical = 0.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            HtmlTextWithImages(dealDetail.fullDetailView)
        }
    }
}
